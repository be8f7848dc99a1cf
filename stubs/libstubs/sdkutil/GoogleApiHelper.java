// Stand-in name for a library internal that SuggestedEventsHistory's merged library code references; never called by the app.
package sdkutil;

import java.util.HashMap;
import java.util.Map;

public final class GoogleApiHelper {
    public static Map<String, String> jsonToMap(String json) {
        return new HashMap<>();
    }

    public static String mapToJson(Map<String, String> map) {
        return "";
    }
}
