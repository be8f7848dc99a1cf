// Stand-in name for a library internal that RemoteConfigProvider's merged library code references; never called by the app.
package settings;

public interface ConfigSource {
    RequestConfig requestConfig(time.TimeProvider timeProvider, org.json.JSONObject json);
}
