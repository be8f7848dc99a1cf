// Stand-in name for a library internal that RatePrefs's merged library code references; never called by the app.
package loader;

import java.security.MessageDigest;

public interface Continuation2 {
    void updateDigest(byte[] bytes, Object value, MessageDigest digest);
}
