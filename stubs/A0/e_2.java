// Stand-in for media3's API 32 audio attributes step.
package A0;

import android.media.AudioAttributes;

public final class e_2 {
    public static void d(AudioAttributes.Builder builder) {
        builder.setSpatializationBehavior(AudioAttributes.SPATIALIZATION_BEHAVIOR_AUTO);
    }
}
