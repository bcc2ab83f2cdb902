package app.notification;

import java.util.BitSet;

/** A set of int flags, equal to another holding the same flags. */
public final class FlagSet {
    private final BitSet flags = new BitSet();

    public FlagSet(int... flags) {
        for (int flag : flags) this.flags.set(flag);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FlagSet && flags.equals(((FlagSet) other).flags);
    }

    @Override
    public int hashCode() {
        return flags.hashCode();
    }
}
