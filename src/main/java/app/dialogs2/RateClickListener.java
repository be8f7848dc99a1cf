/*
 * Handles clicks in MoreAppsDialog. Action 0 opens the app link and closes the dialog; any other
 * action only closes it.
 */
package app.dialogs2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class RateClickListener implements View.OnClickListener {
    public final int action;
    public final MoreAppsDialog dialog;

    public RateClickListener(MoreAppsDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                StringBuilder urlBuilder = (new StringBuilder()).append(dialog.webStoreUrl);
                String moreAppsLink = dialog.moreAppsLink;
                Intent appDownloadIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlBuilder.append(moreAppsLink).toString()));
                // setData replaces the web-store URI set above, so only marketUrl plus
                // moreAppsLink is resolved and opened.
                appDownloadIntent.setData(Uri.parse(dialog.marketUrl + moreAppsLink));

                // If no activity can open the link, nothing is launched, but the dialog still
                // closes.
                if (appDownloadIntent.resolveActivity(dialog.getContext().getPackageManager()) != null) {
                    dialog.getContext().startActivity(appDownloadIntent);
                }
                dialog.dismiss();
                break;
            default:
                this.dialog.dismiss();
        }
    }
}
