/*
 * Empties a folder tree and leaves the top folder in place.
 */
package storage;

import java.io.File;

public final class CacheCleaner {
    /** Deletes everything inside the folder, which stays. */
    public static void deleteContents(File folder) {
        File[] files = folder.listFiles();
        // listFiles returns null when the path is not a readable directory.
        if (files == null) return;
        for (File file : files) {
            // Children are emptied first, because File.delete fails on a folder that still holds
            // files.
            if (file.isDirectory()) deleteContents(file);
            file.delete();
        }
    }
}
