// Stand-in for media3's obfuscated Util: a is the device's SDK level.
package D0;

import android.os.Build;

public final class G_2 {
    public static final int a = Build.VERSION.SDK_INT;
}
