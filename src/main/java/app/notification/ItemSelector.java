/*
 * Marks item indices as selected in a BitSet sized for count, which still grows when an index past
 * count is set.
 */
package app.notification;

import java.util.BitSet;

/** The items selected among count. */
public final class ItemSelector {
    public final BitSet selected;

    public ItemSelector(int count) {
        selected = new BitSet(count);
    }

    public void select(int item) {
        selected.set(item);
    }
}
