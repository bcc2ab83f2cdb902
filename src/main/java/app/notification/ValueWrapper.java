/*
 * Wraps a FlagSet with value equality: two wrappers are equal, and share a hash code, when their
 * FlagSets are equal. Loading the class first runs a static block that creates an unused
 * SparseBooleanArray and calls two util helpers.
 */
package app.notification;

import android.util.SparseBooleanArray;

import util.Diagnostics;
import util.KeyFormat;

public final class ValueWrapper {
    public final FlagSet value;

    static {
        new SparseBooleanArray();
        Diagnostics.check(true);
        KeyFormat.fromInt(0);
    }

    public ValueWrapper(FlagSet flags) {
        this.value = flags;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) return object instanceof ValueWrapper && this.value.equals(((ValueWrapper)object).value);
        return true;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }
}
