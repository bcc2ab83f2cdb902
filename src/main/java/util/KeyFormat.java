package util;

public final class KeyFormat {
    /** A short key for an int: its digits in base 36. */
    public static String fromInt(int value) {
        return Integer.toString(value, Character.MAX_RADIX);
    }
}
