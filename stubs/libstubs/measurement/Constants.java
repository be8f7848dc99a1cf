// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Firebase Measurement flags; bodies return defaults.)
package measurement;

public class Constants {
    public static final Constants uploadBatchLimit = new Constants(10);
    public static final Constants maxRetryCount = new Constants(3);
    public static final Constants retryBaseMillis = new Constants(1000L);
    public static final Constants retryMaxMillis = new Constants(60000L);
    public static final Constants clearEmptyDefaultParams = new Constants(Boolean.TRUE);

    public final Object value;

    public Constants(Object value) {
        this.value = value;
    }

    public Object get(Object context) {
        return value;
    }
}
