// Stand-in for media3's API 29 audio attributes step.
package A0;

import android.media.AudioAttributes;

public final class d_2 {
    public static void i(AudioAttributes.Builder builder) {
        builder.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL);
    }
}
