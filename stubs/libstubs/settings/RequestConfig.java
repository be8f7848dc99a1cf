// Stand-in name for a library internal that RemoteConfigProvider's merged library code references; never called by the app.
package settings;

public class RequestConfig {
    public RequestConfig(long expiry, RequestBackoff backoff, flags.ConfigBundle bundle, double a, double b, int c) {}
}
