/*
 * Completes a login with the user id, permissions, token and dates captured when the confirmation
 * prompt was built, so pressing its button finishes the login for exactly that account.
 */
package app.dialogs;

import android.content.DialogInterface;

import app.util.PermissionLists;

import java.util.Date;

public final class ReauthClickListener implements DialogInterface.OnClickListener {
   public final LoginDialogFragment owner;
   public final String userId;
   public final PermissionLists profile;
   public final String accessToken;
   public final Date issuedAt;
   public final Date expiresAt;

   public ReauthClickListener(LoginDialogFragment owner, String userId, PermissionLists profile, String accessToken, Date issuedAt, Date expiresAt) {
      this.owner = owner;
      this.userId = userId;
      this.profile = profile;
      this.accessToken = accessToken;
      this.issuedAt = issuedAt;
      this.expiresAt = expiresAt;
   }

   @Override
   public void onClick(DialogInterface dialogInterface, int which) {
      // The pressed button index is ignored; any click routed to this listener completes the
      // login.
      LoginDialogFragment.completeLogin(this.owner, this.userId, this.profile, this.accessToken, this.issuedAt, this.expiresAt);
   }
}
