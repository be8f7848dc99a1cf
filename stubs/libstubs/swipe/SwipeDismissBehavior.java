// Stand-in name for a library internal that RatePrefs's merged library code references; never called by the app.
package swipe;

import android.view.View;

public class SwipeDismissBehavior {
    public int swipeDirection;
    public OnDismissListener listener;

    public boolean canSwipeDismissView(View view) {
        return false;
    }

    public interface OnDismissListener {
        void onDismiss(View view);
    }
}
