/*
 * Opens songs.db at version 1 and, on first use, creates two tables: downloads, and
 * playlist_songs, which puts a playlist id and an online flag ahead of the same song columns. Both
 * readers query in rowid order and turn each row into a SongItem through one shared cursor mapper.
 */
package data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import model.SongItem;

import java.util.ArrayList;

/** The app's database: the saved downloads and the songs of playlists. */
public final class DbHelper extends SQLiteOpenHelper {
    private static final String SONG_COLUMNS = "id TEXT, title TEXT, artist TEXT, url TEXT, download_name TEXT";

    public DbHelper(Context context) {
        super(context, "songs.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE downloads (" + SONG_COLUMNS + ")");
        db.execSQL("CREATE TABLE playlist_songs (playlist_id TEXT, online INTEGER, " + SONG_COLUMNS + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<SongItem> getDownloadedSongs() {
        return songs(getReadableDatabase().query("downloads", null, null, null, null, null, "rowid"));
    }

    /** The songs of one playlist, those from the API when online is true, the device's otherwise. */
    public ArrayList<SongItem> getPlaylistSongs(Boolean online, String playlistId) {
        // online becomes "1" or "0" to match the INTEGER column; a null online throws when it is
        // unboxed.
        return songs(getReadableDatabase().query("playlist_songs", null, "playlist_id = ? AND online = ?",
            new String[]{playlistId, online ? "1" : "0"}, null, null, "rowid"));
    }

    private static ArrayList<SongItem> songs(Cursor cursor) {
        ArrayList<SongItem> songs = new ArrayList<>();
        // try-with-resources closes the cursor even when getColumnIndexOrThrow throws for a
        // missing column.
        try (cursor) {
            while (cursor.moveToNext()) {
                // The url fills both the third and fourth constructor arguments, and download_name
                // goes into the tenth.
                String url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                songs.add(new SongItem(cursor.getString(cursor.getColumnIndexOrThrow("id")), cursor.getString(cursor.getColumnIndexOrThrow("artist")),
                    url, url, "", "", cursor.getString(cursor.getColumnIndexOrThrow("title")), "", "",
                    cursor.getString(cursor.getColumnIndexOrThrow("download_name")), "0", "1", Boolean.TRUE));
            }
        }
        return songs;
    }
}
