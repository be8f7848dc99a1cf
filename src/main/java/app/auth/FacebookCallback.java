/*
 * Turns a reply object into app state in one of three ways, chosen by the kind fixed at
 * construction. Kind 0 reads user_code and expires_in into a DeviceCode for a listener. Kind 1
 * copies token fields onto an AccessTokenHolder. Every other kind builds a facebook.com AuthUser
 * and hands a credential to the login request's callback. In every branch the reply's b field is
 * read as a JSONObject; its c field, where checked, is forwarded as the error and ends the branch.
 * owner is typed Object and cast inside each branch, so owner and kind must agree or a
 * ClassCastException is thrown when a runs.
 */
package app.auth;

import handlers.AuthHandler;

import tokens.AccessTokenHolder;

import android.net.Uri;

import com.facebook.e_2;
import com.facebook.i_2;
import com.facebook.p;
import com.firebase.ui.auth.FirebaseUiException;

import login.FacebookLoginRequest;
import login.FacebookLoginState;

import results.AuthResultCallback;

import app.intents.CustomTabsBuilder;

import locale.AuthUser;
import locale.Resource;

import org.json.JSONException;
import org.json.JSONObject;

public final class FacebookCallback implements i_2 {
    /**
     * Selects the branch in a: 0 and 1 have cases, and every other value takes the default.
     */
    public final int kind;
    public final Object owner;

    public FacebookCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void a(p response) {
        switch (kind) {
            case 0: {
                e_2 error = response.c;
                RemoveClickListener listener = (RemoveClickListener) owner;

                // A non-null c ends this branch after onError, so onSuccess is never called for
                // the same reply.
                if (error != null) {
                    listener.onError(error);
                    break;
                }

                JSONObject json = response.b;

                DeviceCode payload = new DeviceCode();

                // getString and getLong throw JSONException when a key is absent or can't be
                // converted, so a reply missing either field gives a fixed onError instead of a
                // half-filled DeviceCode; the return skips onSuccess.
                try {
                    payload.userCode = json.getString("user_code");
                    payload.expiresIn = json.getLong("expires_in");
                } catch (JSONException e) {
                    listener.onError(
                            new e_2(0, "", "Malformed server response"));
                    return;
                }

                listener.onSuccess(payload);
                break;
            }
            case 1: {
                JSONObject json = response.b;
                // This branch makes no c check, and a null body leaves the holder untouched. The
                // opt getters fall back instead of throwing: a body holding only access_token
                // yields expiresAt 0, dataAccessExpirationTime 0 and graphDomain null.
                if (json != null) {
                    AccessTokenHolder holder = (AccessTokenHolder) owner;

                    holder.token = json.optString("access_token");
                    holder.expiresAt = json.optInt("expires_at");
                    holder.dataAccessExpirationTime = json.optLong("data_access_expiration_time");
                    holder.graphDomain = json.optString("graph_domain", null);
                }
                break;
            }
            default: {
                FacebookLoginRequest response2 = (FacebookLoginRequest) owner;

                JSONObject json = response.b;
                e_2 error = response.c;

                AuthResultCallback callback = ((AuthHandler) response2.callback);

                // Both failure paths report code 4 through Resource.error. c is checked first, so
                // a reply with c set and a body present still reports failure.
                if (error != null) {
                    callback.onResult(Resource.error(new FirebaseUiException(
                            4,
                            error.w_3)));
                } else if (json == null) {
                    callback.onResult(Resource.error(new FirebaseUiException(
                            4,
                            "Facebook graph request failed")));
                } else {
                    String email = null;
                    String name = null;
                    Uri picture = null;

                    // Each profile field has its own try, so an absent field leaves only that
                    // value null. A body with just a name gives a user with that name, no email
                    // and no picture. The picture URL is read only from picture.data.url.
                    try {
                        email = json.getString("email");
                    } catch (JSONException ignored) {
                    }

                    try {
                        name = json.getString("name");
                    } catch (JSONException ignored) {
                    }

                    try {
                        picture = Uri.parse(
                                json.getJSONObject("picture")
                                        .getJSONObject("data")
                                        .getString("url"));
                    } catch (JSONException ignored) {
                    }

                    AuthUser user = new AuthUser(
                            "facebook.com",
                            email,
                            null,
                            name,
                            picture);

                    CustomTabsBuilder builder = new CustomTabsBuilder(user);

                    com.facebook.a_2 token =
                            ((FacebookLoginState) response2.state).accessToken;
                    // The credential's payload comes from the e field of the access token on the
                    // request's state, not from this reply.
                    builder.payload = token.e;

                    callback.onResult(Resource.success(builder.buildCredential()));
                }
                break;
            }
        }
    }
}
