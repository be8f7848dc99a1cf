/*
 * Parses one path step from JSON. Only "class_name" is required and throws JSONException when
 * absent; missing strings become empty and missing id or match_bitmask become 0.
 */
package app.selector;

import org.json.JSONException;
import org.json.JSONObject;

public final class PathNode {
    public final String className;
    public final String description;
    public final String hint;
    public final String text;
    public final String tag;
    public final int id, index, matchBitmask;

    public PathNode(JSONObject nodeObject) throws JSONException {
        className = nodeObject.getString("class_name");
        // Defaults to -1 rather than 0, so an absent index is distinguishable from a real index of
        // 0.
        index = nodeObject.optInt("index", -1);
        id = nodeObject.optInt("id");
        text = nodeObject.optString("text");
        tag = nodeObject.optString("tag");
        description = nodeObject.optString("description");
        hint = nodeObject.optString("hint");
        matchBitmask = nodeObject.optInt("match_bitmask");
    }
}
