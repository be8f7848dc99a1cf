/*
 * A plain ArrayList of Object with no added behavior.
 */
package app.stats;

import java.util.ArrayList;

public final class ItemList extends ArrayList<Object> {
}
