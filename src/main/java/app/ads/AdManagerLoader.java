/*
 * Abstract loader whose static load method rejects a null context, ad unit id or request before
 * doing anything else.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;

public abstract class AdManagerLoader  extends y3.a_2
{
    public static void load(Context context, String adUnitId, AdManagerRequestBase req, AdManagerLoadCallback adLoadCallback) {
        // The checks run in this order, so when several arguments are null, the context message is
        // the one thrown.
        Preconditions.checkNotNull(context, "Context cannot be null.");
        Preconditions.checkNotNull(adUnitId, "AdUnitId cannot be null.");
        Preconditions.checkNotNull(req, "AdManagerAdRequest cannot be null.");
        throw null;
    }
}
