// Stand-in for androidx.core's obfuscated ContextCompat step for the no-backup folder.
package H;

import android.content.Context;

import java.io.File;

public final class h_2 {
    public static File getNoBackupFilesDir(Context context) {
        return context.getNoBackupFilesDir();
    }
}
