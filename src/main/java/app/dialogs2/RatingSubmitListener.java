/*
 * Finishes the rating dialog. Action 0 only records when it was shown and then cancels. Any other
 * action also stores the rating, saves data, logs a rate_app event with the feedback, dismisses,
 * shows a thank-you toast, and opens the store rating at five stars.
 */
package app.dialogs2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.stats.IdiomsData;

import com.veltario.idioms.R;

public final class RatingSubmitListener implements View.OnClickListener {
    public final int action;
    public final RateAppDialog owner;

    public RatingSubmitListener(RateAppDialog owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        RateAppDialog dialog = this.owner;
        switch(this.action) {
            default:
                ((SharedPreferences) dialog.settings.target).edit().putFloat("last_rating", dialog.rating).apply();
                ((SharedPreferences) dialog.settings.target).edit().putLong("last_shown_time", System.currentTimeMillis()).apply();
                Context context = dialog.getContext();
                IdiomsData.saveData(context);
                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(dialog.getContext());
                float rating = dialog.rating;
                String feedbackText = dialog.feedbackInput.getText().toString();
                Bundle bundle = new Bundle();
                // The description joins the rating and the text, so 4.0 with "ok" gives "4.0: ok".
                // The rate field truncates, so 4.5 logs 4.
                bundle.putString("description", rating + ": " + feedbackText);
                bundle.putInt("rate", (int)rating);
                analytics.logEvent("rate_app", bundle);
                // Dismissed only after the feedback text has been read from the input.
                dialog.dismiss();
                Toast toast = Toast.makeText(dialog.getContext(), "Thank you!", Toast.LENGTH_SHORT);
                // getView can return null for text toasts on newer platform versions, so the heart
                // icon is added only when a view and its message view exist.
                View toastView = toast.getView();
                if (toastView != null) {
                    TextView messageView = toastView.findViewById(android.R.id.message);
                    if (messageView != null) {
                        messageView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_toast_heart, 0, 0);
                    }
                }

                toast.show();
                // Compared exactly against 5.0, and rateOnPlayStore runs after the toast is shown.
                if (dialog.rating == 5.0F) {
                    dialog.rateOnPlayStore();

                }
                break;
            case 0:
                ((SharedPreferences) dialog.settings.target).edit().putLong("last_shown_time", System.currentTimeMillis()).apply();
                // cancel() also fires the dialog's cancel listener, unlike the dismiss() used on
                // the other path.
                dialog.cancel();
        }

    }
}
