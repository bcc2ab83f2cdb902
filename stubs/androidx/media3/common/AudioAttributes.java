// Stand-in for media3's AudioAttributes: the content type and usage that the app reads.
package androidx.media3.common;

public final class AudioAttributes {
    public final int contentType;
    public final int usage;

    public AudioAttributes(int contentType, int usage) {
        this.contentType = contentType;
        this.usage = usage;
    }
}
