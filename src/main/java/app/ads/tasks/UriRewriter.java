/*
 * Maps an input string to a new list of the held URIs in the same order. Each URI that passes the
 * owner's host and path rules gets the string appended as its "nas" parameter when the string is
 * not empty. Every other URI, and every URI when the string is empty or null, is kept as given.
 */
package app.ads.tasks;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.zzfuc;

import java.util.ArrayList;

public final class UriRewriter implements zzfuc {
    public final ArrayList uris;
    public final SignalGenerator owner;

    public UriRewriter(SignalGenerator owner, ArrayList uris) {
        this.owner = owner;
        this.uris = uris;
    }

    @Override
    public final Object apply(Object input) {
        String s = (String) input;
        SignalGenerator owner = this.owner;
        owner.getClass();
        ArrayList list = new ArrayList();
        for (Uri uri : (ArrayList<Uri>) this.uris) {
            if (SignalGenerator.shouldRewrite(uri, owner.hostRules, owner.pathRules) && !TextUtils.isEmpty(s)) {
                list.add(SignalGenerator.appendParameter(uri, "nas", s));
                continue;
            }
            list.add(uri);
        }
        return list;
    }
}
