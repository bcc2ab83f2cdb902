// Stand-in for the device's media store (the "media" authority), which Robolectric lacks: audio rows
// inserted into it are served from an in-memory SQLite table, with albums and artists as views over
// them. Deleting a row another app owns is refused with RecoverableSecurityException, as on Android
// 10 and later, and the delete request it answers is a PendingIntent for the user's consent.
package mediastore;

import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.app.RemoteAction;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Bundle;

public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE media (_id INTEGER PRIMARY KEY, title TEXT, artist TEXT, artist_id INTEGER, album TEXT, album_id INTEGER, duration INTEGER, is_music INTEGER DEFAULT 1, owner_package_name TEXT)");
        db.execSQL("CREATE VIEW albums AS SELECT album_id AS _id, album, artist, NULL AS album_art, COUNT(*) AS numsongs FROM media GROUP BY album_id");
        db.execSQL("CREATE VIEW artists AS SELECT artist_id AS _id, artist FROM media GROUP BY artist_id");
        return true;
    }

    /** content://media/external/audio/media, albums or artists names the table. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return db.query(uri.getPathSegments().get(2), projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert("media", null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        String[] id = {uri.getLastPathSegment()};
        try (Cursor row = db.query("media", new String[]{"owner_package_name"}, "_id = ?", id, null, null, null)) {
            if (row.moveToFirst() && !getContext().getPackageName().equals(row.getString(0))) {
                RemoteAction consent = new RemoteAction(Icon.createWithResource(getContext(), android.R.drawable.ic_delete), "Allow", "Allow deleting this song", consent());
                throw new RecoverableSecurityException(new SecurityException(uri + " belongs to another app"), "Allow deleting this song?", consent);
            }
        }
        return db.delete("media", "_id = ?", id);
    }

    /** Answers MediaStore.createDeleteRequest with the PendingIntent that asks for consent. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        result.putParcelable("result", consent());
        return result;
    }

    private PendingIntent consent() {
        return PendingIntent.getActivity(getContext(), 0, new Intent("android.intent.action.DELETE"), PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
