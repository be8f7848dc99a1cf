// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Facebook suggested-events feature extractor; bodies return defaults.)
package features;

import org.json.JSONObject;

public class FeatureExtractor {
    public static float[] extract(String appName, JSONObject view) {
        return null;
    }
}
