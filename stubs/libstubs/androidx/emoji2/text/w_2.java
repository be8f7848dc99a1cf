// Stand-in name for a library internal that LegacyHelper's merged library code references; never called by the app.
package androidx.emoji2.text;

import android.text.Spannable;

public class w_2 {
    public w_2(Spannable text) {}
    public void setSpan(Object what, int start, int end, int flags) {}
}
