// Stand-in for appcompat's query listener under its obfuscated name: e = text changed, g = submitted.
package androidx.appcompat.widget;

public interface Y0_2 {
    boolean e(String newText);

    boolean g(String query);
}
