/*
 * Presents one promoted app from a MoreAppItem, showing its icon, banner, title and description,
 * with two buttons handled by RateClickListener. The constructor builds the pieces of the store
 * link from the item's packageSuffix. It also makes the dialog non-cancelable, so neither the back
 * key nor a touch outside closes it.
 */
package app.dialogs2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltario.idioms.MainActivity;
import com.veltario.idioms.R;

import items.MoreAppItem;

public final class MoreAppsDialog extends BaseDialog {
    public final String webStoreUrl;
    public final String marketUrl;
    public final String moreAppsLink;
    public final MoreAppItem promo;

    public MoreAppsDialog(MainActivity activity, MoreAppItem promo) {
        // 0.9f widens to slightly under 0.9 as a double, so a 1080 px screen gives 971.99997,
        // which the int cast truncates to 971 px.
        super(activity, 0.9f);
        this.promo = promo;
        this.webStoreUrl = "http://play.google.com/store/apps/";
        this.marketUrl = "market://";
        // Only this query varies per promo; it carries the package name built from packageSuffix
        // and a percent-encoded referrer, while both prefixes above are fixed.
        this.moreAppsLink = "details?id=com.example." + promo.packageSuffix + "&referrer=utm_source%3Dmore_apps_dialog%26utm_medium%3Didioms";
        setCancelable(false);
    }

    @Override
    public final void populateContent() {
        // There is no setIcon call here, so show() hides the icon unless the layout itself
        // supplies a drawable, and the default style 1 gives the plain title color.
        setTitle(getContext().getString(R.string.more_apps_title));
        View view = getLayoutInflater().inflate(R.layout.dialog_more_apps, null);
        ImageView promoIcon = view.findViewById(R.id.dialogPromoRateIcon);
        ImageView promoBanner = view.findViewById(R.id.dialogPromoRateBanner);
        TextView promoTitle = view.findViewById(R.id.dialogPromoRateTitle);
        TextView promoText = view.findViewById(R.id.dialogPromoRateMessage);
        Button remindButton = view.findViewById(R.id.dialogPromoRateRemindLater);
        Button rateButton = view.findViewById(R.id.dialogPromoRateRate);
        // Each of promo's resource IDs is resolved at once here, so all of them must be valid.
        promoIcon.setImageResource(promo.iconRes);
        promoBanner.setImageResource(promo.badgeIconRes);
        promoTitle.setText(getContext().getString(promo.titleRes));
        promoText.setText(getContext().getString(promo.descriptionRes));
        // The second argument tells RateClickListener which button fired: 0 for rate (opens the
        // store page), 1 for remind-later.
        remindButton.setOnClickListener(new RateClickListener(this, 1));
        rateButton.setOnClickListener(new RateClickListener(this, 0));
        setBody(view);
    }
}
