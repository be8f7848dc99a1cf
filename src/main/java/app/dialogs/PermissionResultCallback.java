/*
 * Receives a response and, depending on which constructor built it, either finishes a device login
 * or sorts a permission listing into granted, declined and expired sets. Mode 0 reads the user id,
 * permissions and name, reports failures to the login fragment, and may first ask the user to
 * confirm the account. Mode 1 fills the three caller-supplied sets and raises a flag once a
 * listing arrives. The generic fields hold different things in each mode, so the constructor
 * decides which casts in the callback are valid.
 */
package app.dialogs;

import android.app.AlertDialog;

import app.auth.CodeRegistry;
import app.common.JsonUtils;
import app.common.SdkChecks;
import app.config.ServerSettings;
import app.config.SettingFlag;
import app.util.PermissionLists;

import com.facebook.FacebookException;

import com.veltario.idioms.R;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PermissionResultCallback implements com.facebook.i_2 {
   public final int mode;
   public final Object primary;
   public final Object secondary;
   public final Serializable target;
   public final Object tertiary;

   /**
    * Mode 0 stores the fragment in tertiary, the token in target and the issue and expiry dates in
    * primary and secondary.
    */
   public PermissionResultCallback(LoginDialogFragment fragment, String accessToken, Date issuedAt, Date expiresAt) {
      this.mode = 0;
      this.tertiary = fragment;
      this.target = accessToken;
      this.primary = issuedAt;
      this.secondary = expiresAt;
   }

   /**
    * Mode 1 stores the flag in target and the granted, declined and expired sets in primary,
    * secondary and tertiary.
    */
   public PermissionResultCallback(AtomicBoolean received, HashSet granted, HashSet declined, HashSet expired) {
      this.mode = 1;
      this.target = received;
      this.primary = granted;
      this.secondary = declined;
      this.tertiary = expired;
   }

   @Override
   public void a(com.facebook.p response) {
      switch(this.mode) {
      case 0:
         // Once the fragment has completed, any later response is ignored.
         if (!((LoginDialogFragment)this.tertiary).completed.get()) {
            com.facebook.e_2 error = response.c;
            if (error != null) {
               ((LoginDialogFragment)this.tertiary).onError(error.w_3);
               return;
            }

            String userId;
            PermissionLists permissions;
            String name;
            // A missing id or name makes getString throw JSONException, which is wrapped and
            // reported through onError before returning.
            try {
               JSONObject json = response.b;
               userId = json.getString("id");
               permissions = JsonUtils.parsePermissions(json);
               name = json.getString("name");
            } catch (JSONException e) {
               ((LoginDialogFragment)this.tertiary).onError(new FacebookException(e));
               return;
            }

            // The request code is released before the login finishes or the confirmation prompt
            // appears.
            CodeRegistry.release(((LoginDialogFragment)this.tertiary).requestState.code);
            HashSet behaviors = com.facebook.g_2.a;
            SdkChecks.ensureInitialized();
            // ask the user to confirm the account before finishing the login
            if (ServerSettings.getSettings(com.facebook.g_2.c).flags.contains(SettingFlag.RequireConfirm)) {
               LoginDialogFragment fragment = (LoginDialogFragment)this.tertiary;
               // confirmShown is set before the prompt shows, so a later response for the same
               // fragment skips the prompt and completes directly.
               if (!fragment.confirmShown) {
                  fragment.confirmShown = true;
                  String message = fragment.getResources().getString(R.string.login_confirm_message);
                  String continueFormat = fragment.getResources().getString(R.string.login_continue_as);
                  String cancelLabel = fragment.getResources().getString(R.string.login_cancel_action);
                  String continueLabel = String.format(continueFormat, name);
                  AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
                  // The negative button, labelled to continue as the user, completes login with
                  // the values captured here; the positive button, labelled cancel, rebuilds the
                  // fragment's view and restarts its pending request through DialogClickHandler
                  // mode 0.
                  builder.setMessage(message).setCancelable(true).setNegativeButton(continueLabel, new ReauthClickListener(fragment, userId, permissions, (String)this.target, (Date)this.primary, (Date)this.secondary)).setPositiveButton(cancelLabel, new DialogClickHandler(fragment, 0));
                  builder.create().show();
                  return;
               }
            }

            // Reached when confirmation is not required or the prompt has already been shown once.
            LoginDialogFragment.completeLogin((LoginDialogFragment)this.tertiary, userId, permissions, (String)this.target, (Date)this.primary, (Date)this.secondary);
         }
         break;
      default:
         JSONObject json = response.b;
         if (json != null) {
            JSONArray data = json.optJSONArray("data");
            if (data != null) {
               ((AtomicBoolean)this.target).set(true);

               for(int index = 0; index < data.length(); ++index) {
                  JSONObject entry = data.optJSONObject(index);
                  if (entry != null) {
                     String permission = entry.optString("permission");
                     String status = entry.optString("status");
                     // Entries missing a permission name or a status are skipped.
                     if (!JsonUtils.isNullOrEmpty(permission) && !JsonUtils.isNullOrEmpty(status)) {
                        // Lower-casing with Locale.US lets "GRANTED" match; any other status is
                        // ignored, and repeated permissions collapse in the sets.
                        String normalizedStatus = status.toLowerCase(Locale.US);
                        if (normalizedStatus.equals("granted")) {
                           ((HashSet)this.primary).add(permission);
                        } else if (normalizedStatus.equals("declined")) {
                           ((HashSet)this.secondary).add(permission);
                        } else if (normalizedStatus.equals("expired")) {
                           ((HashSet)this.tertiary).add(permission);
                        }
                     }
                  }
               }
            }
         }
      }

   }
}
