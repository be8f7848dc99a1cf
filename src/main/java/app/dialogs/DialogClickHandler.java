/*
 * Handles a dialog button press with one of four actions chosen by mode: restart a login
 * fragment's request, store the pressed index, run a confirmation action, or open a fixed help
 * page using the target as Context.
 */
package app.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;

import app.core.ServiceRegistry;
import app.util.ConfirmationAction;
import app.util.UriLauncher;

import java.util.concurrent.atomic.AtomicInteger;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
   public final int mode;
   public final Object target;

   public DialogClickHandler(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public void onClick(DialogInterface dialogInterface, int which) {
      switch(this.mode) {
      case 0:
         LoginDialogFragment fragment = (LoginDialogFragment)this.target;
         View contentView = fragment.createContentView(false);
         // The content view is rebuilt before the request restarts, so the dialog shows its
         // initial state while the pending request runs again.
         fragment.dialog.setContentView(contentView);
         fragment.startRequest(fragment.pendingRequest);
         break;
      case 1:
         ((AtomicInteger)this.target).set(which);
         break;
      case 2:
         ((ConfirmationAction)this.target).confirm();
         break;
      // Every mode other than 0, 1 and 2 lands here, and the target must then be a Context.
      default:
         UriLauncher launcher = ServiceRegistry.instance.uriLauncher;
         UriLauncher.openUri((Context)this.target, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
      }

   }
}
