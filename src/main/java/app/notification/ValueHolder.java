/*
 * Wraps a FlagSet so that two holders are equal, and hash alike, exactly when their FlagSets are
 * equal; a holder always equals itself.
 */
package app.notification;

public final class ValueHolder {
    public final FlagSet value;

    public ValueHolder(FlagSet flags) {
        this.value = flags;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) return object instanceof ValueHolder && this.value.equals(((ValueHolder)object).value);
        return true;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }
}
