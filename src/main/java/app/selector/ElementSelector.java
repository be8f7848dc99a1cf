/*
 * Builds a selector record from a JSON object. It holds a required name, an optional value, a list
 * of PathNode entries parsed in array order, and a path type that defaults to "absolute".
 */
package app.selector;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ElementSelector {
    public final String name;
    public final String value;
    public final String pathType;
    public final ArrayList<PathNode> path;

    public ElementSelector(JSONObject selectorObject) throws JSONException {
        name = selectorObject.getString("name");
        value = selectorObject.optString("value");

        ArrayList<PathNode> nodes = new ArrayList<>();
        // A missing or non-array "path" leaves the list empty instead of failing, but any element
        // that is not an object throws JSONException.
        JSONArray pathArray = selectorObject.optJSONArray("path");
        if (pathArray != null) {
            for (int k = 0; k < pathArray.length(); k++)
                nodes.add(new PathNode(pathArray.getJSONObject(k)));
        }
        path = nodes;

        pathType = selectorObject.optString("path_type", "absolute");
    }
}
