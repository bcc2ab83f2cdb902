// Stand-in for media3's obfuscated audio attributes: a = content type, b = usage.
package A0;

public final class f_2 {
    public final int a;
    public final int b;

    public f_2(int contentType, int usage) {
        a = contentType;
        b = usage;
    }
}
