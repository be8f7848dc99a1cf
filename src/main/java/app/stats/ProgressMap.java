/*
 * A plain HashMap from String keys to Object values, adding nothing.
 */
package app.stats;

import java.util.HashMap;

public final class ProgressMap extends HashMap<String, Object> {
}
