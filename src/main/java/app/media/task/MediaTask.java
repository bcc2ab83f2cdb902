/*
 * Runs one of nine media jobs off the main thread and reports the result to the screen or service
 * that started it; the integer kind picks the job, and target must be the matching screen type.
 * onPreExecute readies that screen, usually by hiding its list and empty view and showing a
 * spinner. doInBackground fills lists on the target or the static MediaCache from download
 * records, the device media store or the playlist database, plays a queued song, or wipes the
 * cache folders. onPostExecute then binds adapters and picks the list or an empty-state panel. The
 * three steps share data only through the target's fields and MediaCache.
 */
package app.media.task;

import app.notification.NotificationParams;

import adapter.ArtistAdapter;
import adapter.AlbumAdapter;
import adapter.MediaListAdapter;

import model.AlbumItem;
import model.ArtistItem;
import model.SongItem;

import data.MediaHelper;

import cache.MediaCache;
import fragment.AlbumsFragment;
import fragment.ArtistsFragment;
import fragment.SettingsFragment;
import util.BaseAsyncTask;
import util.MediaUtils;
import action.DelayedAction;
import storage.CacheCleaner;
import ui.ClickDispatcher;
import listener.ItemClickHandler;

import android.content.ComponentCallbacks;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bhutikhorrorstories.R;
import com.bhutikhorrorstories.activity.DownloadActivity;
import com.bhutikhorrorstories.activity.OfflinePlaylistBySongActivity;
import com.bhutikhorrorstories.activity.OfflineSongByActivity;
import com.bhutikhorrorstories.activity.PlayerService;
import com.bhutikhorrorstories.activity.SettingActivity;

import java.io.File;
import java.util.ArrayList;

// Runs one media job in the background; kind selects the job and the screen it reports to.
public final class MediaTask extends BaseAsyncTask {

    /**
     * The screen or service the job works on; each kind casts it to one fixed type, so a
     * mismatched pair fails with ClassCastException at the first cast.
     */
    public final ComponentCallbacks target;
    /**
     * Job selector: 0 offline music fragment, 1 albums, 2 artists, 3 all device songs, 4 download
     * screen, 5 one playlist, 6 songs by playlist, album or artist, 7 playback in the service, and
     * any other value clears the cache for the settings screen.
     */
    public final int kind;

    /**
     * Stores the target and kind that every later step switches on; the value passed to super is
     * not read in this class.
     */
    public MediaTask(ComponentCallbacks obj, int kind) {
        super(0);
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Clears the lists that the background step appends to, so a rerun does not keep the old rows,
     * and swaps the list for the spinner while loading.
     */
    @Override
    public void onPreExecute() {
        // Cases 1 to 3 clear nothing because they fill MediaCache, which is refilled only when
        // empty; case 7 has no screen to prepare.
        switch (this.kind) {
            case 0:
                OfflineMusicFragment offlineMusicFragment = (OfflineMusicFragment) this.target;
                offlineMusicFragment.downloadedSongs.clear();
                offlineMusicFragment.emptyLayout.setVisibility(View.GONE);
                offlineMusicFragment.recyclerView.setVisibility(View.GONE);
                offlineMusicFragment.progressBar.setVisibility(View.VISIBLE);
                return;
            case 1:
                AlbumsFragment albumsFragment = (AlbumsFragment) this.target;
                albumsFragment.emptyLayout.setVisibility(View.GONE);
                albumsFragment.recyclerView.setVisibility(View.GONE);
                albumsFragment.progressBar.setVisibility(View.VISIBLE);
                return;
            case 2:
                ArtistsFragment artistsFragment = (ArtistsFragment) this.target;
                artistsFragment.emptyLayout.setVisibility(View.GONE);
                artistsFragment.recyclerView.setVisibility(View.GONE);
                artistsFragment.progressBar.setVisibility(View.VISIBLE);
                return;
            case 3:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                settingsFragment.emptyLayout.setVisibility(View.GONE);
                settingsFragment.recyclerView.setVisibility(View.GONE);
                settingsFragment.progressBar.setVisibility(View.VISIBLE);
                return;
            case 4:
                DownloadActivity downloadActivity = (DownloadActivity) this.target;
                downloadActivity.downloadedSongs.clear();
                downloadActivity.emptyLayout.setVisibility(View.GONE);
                downloadActivity.recyclerView.setVisibility(View.GONE);
                downloadActivity.progressBar.setVisibility(View.VISIBLE);
                return;
            case 5:
                // Only the list is cleared here; the background step then assigns a new list to
                // the same field.
                OfflinePlaylistBySongActivity offlinePlaylistBySongActivity = (OfflinePlaylistBySongActivity) this.target;
                offlinePlaylistBySongActivity.songs.clear();
                return;
            case 6:
                OfflineSongByActivity offlineSongByActivity = (OfflineSongByActivity) this.target;
                offlineSongByActivity.songs.clear();
                offlineSongByActivity.emptyLayout.setVisibility(View.GONE);
                offlineSongByActivity.recyclerView.setVisibility(View.GONE);
                offlineSongByActivity.progressBar.setVisibility(View.VISIBLE);
                return;
            // Kind 8 is the cache job, which uses a dialog instead of the list, empty view and
            // spinner trio.
            case 8:
                ((SettingActivity) this.target).progressDialog.show();
                return;
            default:
                return;
        }
    }

    /**
     * Returns "1" or "0" for kinds 0, 4, 7 and the cache job, and null for the rest; onPostExecute
     * never reads this value, so success and failure end in the same screen updates.
     */
    @Override
    public final Object doInBackground(Object obj) {
        switch (this.kind) {
            // Downloads: each saved download record is tied to a real file in the app's external
            // files folder under "temp".
            case 0:
                OfflineMusicFragment offlineMusicFragment = (OfflineMusicFragment) target;
                try {
                    ArrayList<SongItem> savedSongs = offlineMusicFragment.dbHelper.getDownloadedSongs();
                    // Pair each file in the temp folder with the first saved download whose name it contains
                    File[] listFiles = new File(offlineMusicFragment.requireActivity().getExternalFilesDir("").getAbsolutePath() + File.separator + "temp").listFiles();
                    // listFiles returns null when the folder is missing or unreadable, which
                    // yields an empty list and still returns "1".
                    if (listFiles != null) {
                        for (File file : listFiles) {
                            int i = 0;
                            while (i < savedSongs.size()) {
                                // The search stops at the first matching record, so records are
                                // tried in the order the database returns them; if two files match
                                // the same record, that object is added twice and keeps the later
                                // file's path.
                                if (new File(file.getAbsolutePath()).getName().contains(savedSongs.get(i).downloadName)) {
                                    SongItem songItem = savedSongs.get(i);
                                    songItem.filePath = file.getAbsolutePath();
                                    offlineMusicFragment.downloadedSongs.add(songItem);
                                    break;
                                }
                                i++;
                            }
                        }
                    }
                    return "1";
                } catch (Exception e) {
                    return "0";
                }
            case 1:
                AlbumsFragment albumsFragment = (AlbumsFragment) target;
                // Albums are read from the media store only while the shared cache is empty, so
                // later runs reuse the cached list and skip the query.
                if (MediaCache.albums.isEmpty() && albumsFragment.getActivity() != null) {
                    // No try surrounds this query, so an exception here escapes doInBackground
                    // instead of being turned into a result code.
                    Cursor albumCursor = albumsFragment.getActivity().getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, new String[]{"_id", "album", "artist", "album_art", "numsongs"}, null, null, null);
                    // moveToFirst is false on an empty cursor, so no album is added and the cursor
                    // is still closed below.
                    if (albumCursor != null && albumCursor.moveToFirst()) {
                        while (true) {
                            String albumId = String.valueOf(albumCursor.getLong(albumCursor.getColumnIndex("_id")));
                            String albumName = albumCursor.getString(albumCursor.getColumnIndex("album"));
                            MediaHelper mediaHelper = albumsFragment.mediaHelper;
                            long albumIdValue = Long.parseLong(albumId);
                            // getClass has no effect on the result; it only throws
                            // NullPointerException when the helper is null.
                            mediaHelper.getClass();
                            MediaCache.albums.add(new AlbumItem(albumId, albumName, ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumIdValue).toString(), albumCursor.getString(albumCursor.getColumnIndex("artist"))));
                            if (!albumCursor.moveToNext()) {
                                break;
                            }
                        }
                    }
                    if (albumCursor != null) {
                        albumCursor.close();
                    }
                }
                return null;
            case 2:
                ArtistsFragment artistsFragment = (ArtistsFragment) target;
                // Same fill-once rule as albums, for the shared artist cache.
                if (MediaCache.artists.isEmpty()) {
                    Cursor artistCursor = null;
                    try {
                        if (artistsFragment.getActivity() != null) {
                            artistCursor = artistsFragment.getActivity().getContentResolver().query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, new String[]{"_id", "artist"}, null, null, null);
                            if (artistCursor != null && artistCursor.moveToFirst()) {
                                while (true) {
                                    String artistId = String.valueOf(artistCursor.getLong(artistCursor.getColumnIndex("_id")));
                                    String artistName = artistCursor.getString(artistCursor.getColumnIndex("artist"));
                                    // The third argument is the four-character text "null", not a
                                    // null reference, so code reading it should test that text.
                                    MediaCache.artists.add(new ArtistItem(artistId, artistName, "null"));
                                    if (!artistCursor.moveToNext()) {
                                        break;
                                    }
                                }
                            }
                            if (artistCursor != null) {
                                artistCursor.close();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (artistCursor != null) {
                            artistCursor.close();
                        }
                    }
                }
                return null;
            // Loads every audio row on the device, sorted by title, into the shared song cache,
            // again only while it is empty.
            case 3:
                SettingsFragment settingsFragment = (SettingsFragment) target;
                ArrayList<SongItem> arrayList = MediaCache.songs;
                if (arrayList.isEmpty()) {
                    MediaHelper songHelper = settingsFragment.mediaHelper;
                    songHelper.getClass();
                    arrayList.clear();
                    Context context = songHelper.context;
                    // A null projection returns all columns, which the lookups by name below rely
                    // on.
                    Cursor songCursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, "title ASC");
                    if (songCursor != null && songCursor.moveToFirst()) {
                        do {
                            String songId = String.valueOf(songCursor.getLong(songCursor.getColumnIndex("_id")));
                            String title = songCursor.getString(songCursor.getColumnIndex("title"));
                            String artist = songCursor.getString(songCursor.getColumnIndex("artist"));
                            // The content URI of the row, such as the external audio URI followed
                            // by /17 for id 17, is passed three times as the item's stream and
                            // link fields.
                            String uri = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, songId).toString();
                            long albumId = songCursor.getLong(songCursor.getColumnIndex("album_id"));
                            String artUri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId).toString();
                            // The description joins two localized labels with the title and
                            // artist, split by a literal "</br>" marker, so any display of it must
                            // treat that text as a line break.
                            String description = context.getString(R.string.song) + " - " + title + "</br>" + context.getString(R.string.artist) + " - " + artist;
                            // Duration is left empty for this list, unlike the album and artist
                            // lists in kind 6, which format it from the cursor.
                            arrayList.add(new SongItem(songId, artist, uri, uri, uri, artUri, title, "", description, "0", "0", "0", Boolean.FALSE));
                        } while (songCursor.moveToNext());
                    }
                    if (songCursor != null) {
                        songCursor.close();
                    }
                }
                return null;
            case 4:
                DownloadActivity downloadActivity = (DownloadActivity) target;
                try {
                    ArrayList<SongItem> storedSongs = downloadActivity.dbHelper.getDownloadedSongs();
                    File[] tempFiles = new File(downloadActivity.getExternalFilesDir("").getAbsolutePath() + File.separator + "temp").listFiles();
                    if (tempFiles != null) {
                        for (File tempFile : tempFiles) {
                            int index = 0;
                            while (index < storedSongs.size()) {
                                if (new File(tempFile.getAbsolutePath()).getName().contains(storedSongs.get(index).downloadName)) {
                                    SongItem storedSong = storedSongs.get(index);
                                    storedSong.filePath = tempFile.getAbsolutePath();
                                    downloadActivity.downloadedSongs.add(storedSong);
                                    break;
                                }
                                index++;
                            }
                        }
                    }
                    return "1";
                } catch (Exception e) {
                    return "0";
                }
            case 5:
                OfflinePlaylistBySongActivity offlinePlaylistBySongActivity = (OfflinePlaylistBySongActivity) target;
                // Replaces the list reference with the database result, so the clear in
                // onPreExecute affected only the list that was there before.
                offlinePlaylistBySongActivity.songs = offlinePlaylistBySongActivity.dbHelper.getPlaylistSongs(Boolean.FALSE, offlinePlaylistBySongActivity.playlist.id);
                return null;
            // The type text is matched against localized strings, so it must be one of the
            // playlist, album or artist strings in the current language; if it matches none, the
            // list stays empty and sourceKey is not set.
            case 6:
                OfflineSongByActivity offlineSongByActivity = (OfflineSongByActivity) target;
                if (offlineSongByActivity.type.equals(offlineSongByActivity.getString(R.string.playlist))) {
                    // sourceKey is a prefix naming the source plus keySuffix, for example
                    // "offplay" followed by the suffix for a playlist.
                    offlineSongByActivity.sourceKey = "offplay" + offlineSongByActivity.keySuffix;
                    // The playlist branch replaces the list, while the album and artist branches
                    // append to the list cleared in onPreExecute.
                    offlineSongByActivity.songs = offlineSongByActivity.dbHelper.getPlaylistSongs(Boolean.FALSE, offlineSongByActivity.sourceId);
                } else if (offlineSongByActivity.type.equals(offlineSongByActivity.getString(R.string.album))) {
                    offlineSongByActivity.sourceKey = "offalbum" + offlineSongByActivity.keySuffix;
                    // The bound argument keeps the id out of the SQL text, and is_music != 0 drops
                    // ringtones and other non-music rows.
                    String str = "is_music != 0 and album_id = ?";
                    String[] albumArgs = {String.valueOf(offlineSongByActivity.sourceId)};
                    Cursor cursor = null;
                    try {
                        try {
                            cursor = offlineSongByActivity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, offlineSongByActivity.projection, str, albumArgs, "album ASC");
                            if (cursor != null) {
                                // On an empty cursor moveToFirst fails and isAfterLast is already
                                // true, so the loop body never runs.
                                cursor.moveToFirst();
                                while (!cursor.isAfterLast()) {
                                    String songId = String.valueOf(cursor.getLong(cursor.getColumnIndex("_id")));
                                    long duration = cursor.getLong(cursor.getColumnIndex("duration"));
                                    String title = cursor.getString(cursor.getColumnIndex("title"));
                                    String artist = cursor.getString(cursor.getColumnIndex("artist"));
                                    String uri = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, songId).toString();
                                    long albumId = cursor.getLong(cursor.getColumnIndex("album_id"));
                                    offlineSongByActivity.mediaHelper.getClass();
                                    String artUri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId).toString();
                                    // The raw duration is in milliseconds and is turned into
                                    // display text by the shared helper before it is stored.
                                    String durationText = MediaUtils.formatDuration(duration);
                                    String description = offlineSongByActivity.getString(R.string.song) + " - " + title + "</br>" + offlineSongByActivity.getString(R.string.artist) + " - " + artist;
                                    offlineSongByActivity.songs.add(new SongItem(songId, artist, uri, uri, uri, artUri, title, durationText, description, "0", "0", "0", Boolean.FALSE));
                                    cursor.moveToNext();
                                }
                            }
                            if (cursor != null) {
                                cursor.close();
                            }
                        } catch (Exception e3) {
                            Log.e("Media", e3.toString());
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    } catch (Throwable th) {
                        if (cursor != null) {
                            cursor.close();
                        }
                        throw th;
                    }
                } else if (offlineSongByActivity.type.equals(offlineSongByActivity.getString(R.string.artist))) {
                    // Same query as the album branch, filtered by artist_id and sorted by artist.
                    offlineSongByActivity.sourceKey = "offartist" + offlineSongByActivity.keySuffix;
                    String str3 = "is_music != 0 and artist_id = ?";
                    String[] artistArgs = {String.valueOf(offlineSongByActivity.sourceId)};
                    Cursor cursor2 = null;
                    try {
                        try {
                            cursor2 = offlineSongByActivity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, offlineSongByActivity.projection, str3, artistArgs, "artist  ASC");
                            if (cursor2 != null) {
                                cursor2.moveToFirst();
                                while (!cursor2.isAfterLast()) {
                                    String songId = String.valueOf(cursor2.getLong(cursor2.getColumnIndex("_id")));
                                    long duration = cursor2.getLong(cursor2.getColumnIndex("duration"));
                                    String title = cursor2.getString(cursor2.getColumnIndex("title"));
                                    String artist = cursor2.getString(cursor2.getColumnIndex("artist"));
                                    String uri = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, songId).toString();
                                    long albumId = cursor2.getLong(cursor2.getColumnIndex("album_id"));
                                    offlineSongByActivity.mediaHelper.getClass();
                                    String artUri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId).toString();
                                    String durationText = MediaUtils.formatDuration(duration);
                                    String description = offlineSongByActivity.getString(R.string.song) + " - " + title + "</br>" + offlineSongByActivity.getString(R.string.artist) + " - " + artist;
                                    offlineSongByActivity.songs.add(new SongItem(songId, artist, uri, uri, uri, artUri, title, durationText, description, "0", "0", "0", Boolean.FALSE));
                                    cursor2.moveToNext();
                                }
                            }
                            if (cursor2 != null) {
                                cursor2.close();
                            }
                        } catch (Exception e4) {
                            Log.e("Media", e4.toString());
                            if (cursor2 != null) {
                                cursor2.close();
                            }
                        }
                    } catch (Throwable th2) {
                        if (cursor2 != null) {
                            cursor2.close();
                        }
                        throw th2;
                    }
                }
                return null;
            // Playback: the song at the shared queue position is played through the service.
            case 7:
                try {
                    // Only in online mode is a "single_song" request with the song id built and
                    // sent before playback; offline mode plays the stored URL directly.
                    if (Boolean.TRUE.equals(MediaCache.isOnline)) {
                        MediaUtils.processRequest(((PlayerService) target).apiHelper.buildRequest("single_song", 0, MediaCache.queue.get(MediaCache.queuePosition).id, "", "", "", "", "", "", "", "", "", "", "", null));
                    }
                    // A position outside the queue throws IndexOutOfBoundsException, which the
                    // catch below turns into "0" with nothing played.
                    PlayerService.playSong((PlayerService) target, MediaCache.queue.get(MediaCache.queuePosition).url);
                    return "1";
                } catch (Exception e) {
                    return "0";
                }
            // Every kind not handled above, including 8, lands here and casts the target to the
            // settings activity.
            default:
                Context settingsContext = (SettingActivity) target;
                try {
                    File cacheDir = settingsContext.getCacheDir();
                    if (cacheDir != null) {
                        // Each step has its own try, so a failure while emptying one folder still
                        // lets the delete and the external cache steps run.
                        try {
                            if (cacheDir.isDirectory()) {
                                // File.delete removes a directory only when it is empty, so the
                                // contents must be cleared before the folder itself.
                                CacheCleaner.deleteContents(cacheDir);
                            }
                        } catch (Exception e) {
                        }
                        try {
                            cacheDir.delete();
                        } catch (Exception e) {
                        }
                    }
                    File externalCacheDir = settingsContext.getExternalCacheDir();
                    if (externalCacheDir != null) {
                        try {
                            if (externalCacheDir.isDirectory()) {
                                CacheCleaner.deleteContents(externalCacheDir);
                            }
                        } catch (Exception e) {
                        }
                        try {
                            externalCacheDir.delete();
                        } catch (Exception e) {
                        }
                    }
                    // Returns "1" even when some deletes failed, since those failures are
                    // swallowed above.
                    return "1";
                } catch (Exception e) {
                    return "0";
                }
        }
    }

    /**
     * Runs after the background step and reads the lists it filled; each branch first checks that
     * the screen is still attached or not finishing.
     */
    @Override
    public final void onPostExecute(Object obj) {
        switch (this.kind) {
            case 0:
                OfflineMusicFragment offlineMusicFragment = (OfflineMusicFragment) target;
                if (offlineMusicFragment.getActivity() != null) {
                    // A new adapter is built on every run and wraps the same list object, so it
                    // shows exactly what the background step matched.
                    offlineMusicFragment.adapter = new MediaListAdapter(offlineMusicFragment.getActivity(), offlineMusicFragment.downloadedSongs, new NotificationParams(offlineMusicFragment, 6), "downloads");
                    offlineMusicFragment.recyclerView.setAdapter(offlineMusicFragment.adapter);
                    if (!offlineMusicFragment.downloadedSongs.isEmpty()) {
                        offlineMusicFragment.recyclerView.setVisibility(View.VISIBLE);
                        offlineMusicFragment.emptyLayout.setVisibility(View.GONE);
                        offlineMusicFragment.progressBar.setVisibility(View.GONE);
                    } else {
                        offlineMusicFragment.recyclerView.setVisibility(View.GONE);
                        offlineMusicFragment.emptyLayout.setVisibility(View.VISIBLE);
                        // The spinner is set invisible here and then gone below, so the last
                        // visibility set for it is GONE.
                        offlineMusicFragment.progressBar.setVisibility(View.INVISIBLE);
                        // Old panels are removed first so repeated empty runs do not stack copies
                        // of the empty layout.
                        offlineMusicFragment.emptyLayout.removeAllViews();
                        View frameLayout = ((LayoutInflater) offlineMusicFragment.requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.empty_layout, null);
                        TextView textView = frameLayout.findViewById(R.id.title_first_name);
                        // The first line of the empty panel depends on the page title; a title
                        // matching none of the three strings keeps the layout's own text.
                        if (offlineMusicFragment.pageTitle.equals(offlineMusicFragment.getString(R.string.title_music))) {
                            textView.setText(offlineMusicFragment.getString(R.string.available));
                        } else if (offlineMusicFragment.pageTitle.equals(offlineMusicFragment.getString(R.string.menu_album))) {
                            textView.setText(offlineMusicFragment.getString(R.string.available_album));
                        } else if (offlineMusicFragment.pageTitle.equals(offlineMusicFragment.getString(R.string.menu_artist))) {
                            textView.setText(offlineMusicFragment.getString(R.string.available_album));
                        }
                        TextView textView2 = frameLayout.findViewById(R.id.title_last_name);
                        textView2.setText(offlineMusicFragment.pageTitle);

                        frameLayout.findViewById(R.id.cstm_history_card_play_icon).setVisibility(View.GONE);
                        frameLayout.findViewById(R.id.recent_played_home_title).setVisibility(View.GONE);

                        View button = frameLayout.findViewById(R.id.browser_home_title);
                        // In this panel the browse view is the clickable one and the other title
                        // is hidden, the reverse of the album, artist and songs panels below.
                        button.setOnClickListener(new ClickDispatcher(offlineMusicFragment, 1));
                        offlineMusicFragment.emptyLayout.addView(frameLayout);
                    }

                    offlineMusicFragment.progressBar.setVisibility(View.GONE);
                }
                return;
            case 1:
                AlbumsFragment albumsFragment = (AlbumsFragment) target;
                if (albumsFragment.getActivity() != null) {
                    // The adapter is created only on the first run and then reused, since it wraps
                    // the same cached list that later runs refill.
                    if (albumsFragment.adapter == null) {
                        AlbumAdapter albumAdapter = new AlbumAdapter(albumsFragment.getActivity(), MediaCache.albums, Boolean.FALSE);
                        albumsFragment.adapter = albumAdapter;
                        albumsFragment.recyclerView.setAdapter(albumAdapter);
                        albumsFragment.isLoaded = true;
                        Handler handler = new Handler(Looper.getMainLooper());
                        // A follow-up action runs on the main thread one second after the first
                        // bind.
                        handler.postDelayed(new DelayedAction(albumsFragment, 2), 1000);
                    }
                    // Visibility follows the shared cache, not this run's query, so a cache filled
                    // by an earlier run shows the list at once.
                    if (!MediaCache.albums.isEmpty()) {
                        albumsFragment.recyclerView.setVisibility(View.VISIBLE);
                        albumsFragment.emptyLayout.setVisibility(View.GONE);
                        albumsFragment.progressBar.setVisibility(View.GONE);
                    } else {
                        albumsFragment.recyclerView.setVisibility(View.GONE);
                        albumsFragment.emptyLayout.setVisibility(View.VISIBLE);
                        albumsFragment.progressBar.setVisibility(View.INVISIBLE);
                        albumsFragment.emptyLayout.removeAllViews();
                        View view2 = ((LayoutInflater) albumsFragment.requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.empty_layout, null);
                        TextView textView3 = view2.findViewById(R.id.title_first_name);
                        textView3.setText(albumsFragment.getString(R.string.available));
                        TextView textView4 = view2.findViewById(R.id.title_last_name);
                        textView4.setText(albumsFragment.pageTitle);
                        view2.findViewById(R.id.cstm_history_card_play_icon).setVisibility(View.GONE);
                        view2.findViewById(R.id.browser_home_title).setVisibility(View.GONE);
                        View button2 = view2.findViewById(R.id.recent_played_home_title);
                        // The click handler code 2 is given to the fragment; which action it
                        // starts is decided by the dispatcher.
                        button2.setOnClickListener(new ClickDispatcher(albumsFragment, 2));
                        albumsFragment.emptyLayout.addView(view2);
                        albumsFragment.progressBar.setVisibility(View.GONE);
                    }
                }
                return;
            case 2:
                ArtistsFragment artistsFragment = (ArtistsFragment) target;
                if (artistsFragment.getActivity() != null) {
                    // Same one-time adapter and one-second delayed action as for albums, with
                    // action code 3.
                    if (artistsFragment.adapter == null) {
                        ArtistAdapter artistAdapter = new ArtistAdapter(artistsFragment.getActivity(), MediaCache.artists);
                        artistsFragment.adapter = artistAdapter;
                        artistsFragment.recyclerView.setAdapter(artistAdapter);
                        artistsFragment.isLoaded = true;
                        Handler handler2 = new Handler(Looper.getMainLooper());
                        handler2.postDelayed(new DelayedAction(artistsFragment, 3), 1000);
                    }
                    if (!MediaCache.artists.isEmpty()) {
                        artistsFragment.recyclerView.setVisibility(View.VISIBLE);
                        artistsFragment.emptyLayout.setVisibility(View.GONE);
                        artistsFragment.progressBar.setVisibility(View.GONE);
                    } else {
                        artistsFragment.recyclerView.setVisibility(View.GONE);
                        artistsFragment.emptyLayout.setVisibility(View.VISIBLE);
                        artistsFragment.progressBar.setVisibility(View.INVISIBLE);
                        artistsFragment.emptyLayout.removeAllViews();
                        View view3 = ((LayoutInflater) artistsFragment.requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.empty_layout, null);
                        TextView textView5 = view3.findViewById(R.id.title_first_name);
                        textView5.setText(artistsFragment.getString(R.string.available));
                        TextView textView6 = view3.findViewById(R.id.title_last_name);
                        textView6.setText(artistsFragment.pageTitle);
                        view3.findViewById(R.id.cstm_history_card_play_icon).setVisibility(View.GONE);
                        view3.findViewById(R.id.browser_home_title).setVisibility(View.GONE);
                        View button3 = view3.findViewById(R.id.recent_played_home_title);
                        button3.setOnClickListener(new ClickDispatcher(artistsFragment, 3));
                        artistsFragment.emptyLayout.addView(view3);
                        artistsFragment.progressBar.setVisibility(View.GONE);
                    }
                }
                return;
            case 3:
                SettingsFragment settingsFragment = (SettingsFragment) target;
                if (settingsFragment.getActivity() != null) {
                    // Unlike albums and artists, the songs adapter is rebuilt each run over the
                    // shared cache list.
                    settingsFragment.adapter = new MediaListAdapter(settingsFragment.getActivity(), MediaCache.songs, new NotificationParams(settingsFragment, 10), "");
                    settingsFragment.recyclerView.setAdapter(settingsFragment.adapter);
                    if (!MediaCache.songs.isEmpty()) {
                        settingsFragment.recyclerView.setVisibility(View.VISIBLE);
                        settingsFragment.emptyLayout.setVisibility(View.GONE);
                        settingsFragment.progressBar.setVisibility(View.GONE);
                    } else {
                        settingsFragment.recyclerView.setVisibility(View.GONE);
                        settingsFragment.emptyLayout.setVisibility(View.VISIBLE);
                        settingsFragment.progressBar.setVisibility(View.INVISIBLE);
                        settingsFragment.emptyLayout.removeAllViews();
                        View frameLayout2 = ((LayoutInflater) settingsFragment.requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.empty_layout, null);
                        TextView textView7 = frameLayout2.findViewById(R.id.title_first_name);
                        textView7.setText(settingsFragment.getString(R.string.available));
                        TextView textView8 = frameLayout2.findViewById(R.id.title_last_name);
                        textView8.setText(settingsFragment.pageTitle);
                        frameLayout2.findViewById(R.id.cstm_history_card_play_icon).setVisibility(View.GONE);
                        frameLayout2.findViewById(R.id.browser_home_title).setVisibility(View.GONE);
                        View button4 = frameLayout2.findViewById(R.id.recent_played_home_title);
                        button4.setOnClickListener(new ClickDispatcher(settingsFragment, 4));
                        settingsFragment.emptyLayout.addView(frameLayout2);
                        settingsFragment.progressBar.setVisibility(View.GONE);
                    }


                }
                return;
            case 4:
                DownloadActivity downloadActivity = (DownloadActivity) target;
                // Activities are skipped when finishing, since touching their views then does
                // nothing useful.
                if (!downloadActivity.isFinishing()) {
                    // The spinner is hidden before the adapter is set, so it stays hidden in both
                    // the list and empty cases.
                    downloadActivity.progressBar.setVisibility(View.GONE);
                    downloadActivity.adapter = new MediaListAdapter(downloadActivity, downloadActivity.downloadedSongs, new ItemClickHandler(downloadActivity, 28), "downloads");
                    downloadActivity.recyclerView.setAdapter(downloadActivity.adapter);
                    if (!downloadActivity.downloadedSongs.isEmpty()) {
                        downloadActivity.recyclerView.setVisibility(View.VISIBLE);
                        downloadActivity.emptyLayout.setVisibility(View.GONE);
                        downloadActivity.progressBar.setVisibility(View.GONE);
                    } else {
                        downloadActivity.recyclerView.setVisibility(View.GONE);
                        downloadActivity.emptyLayout.setVisibility(View.VISIBLE);
                        downloadActivity.progressBar.setVisibility(View.INVISIBLE);
                        downloadActivity.emptyLayout.removeAllViews();
                        View vg = ((LayoutInflater) downloadActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.empty_layout, null);
                        TextView tv = vg.findViewById(R.id.title_first_name);
                        // The empty-text choice matches the download fragment's, but it compares
                        // against the downloads title instead of the music title.
                        if (downloadActivity.pageTitle.equals(downloadActivity.getString(R.string.menu_downloads))) {
                            tv.setText(downloadActivity.getString(R.string.available));
                        } else if (downloadActivity.pageTitle.equals(downloadActivity.getString(R.string.menu_album))) {
                            tv.setText(downloadActivity.getString(R.string.available_album));
                        } else if (downloadActivity.pageTitle.equals(downloadActivity.getString(R.string.menu_artist))) {
                            tv.setText(downloadActivity.getString(R.string.available_album));
                        }
                        TextView tv2 = vg.findViewById(R.id.title_last_name);
                        tv2.setText(downloadActivity.pageTitle);
                        vg.findViewById(R.id.cstm_history_card_play_icon).setVisibility(View.GONE);
                        vg.findViewById(R.id.recent_played_home_title).setVisibility(View.GONE);
                        View button = vg.findViewById(R.id.browser_home_title);
                        button.setOnClickListener(new ClickDispatcher(downloadActivity, 22));
                        downloadActivity.emptyLayout.addView(vg);
                    }
                }

                return;
            case 5:
                OfflinePlaylistBySongActivity offlinePlaylistBySongActivity = (OfflinePlaylistBySongActivity) target;
                if (!offlinePlaylistBySongActivity.isFinishing()) {
                    MediaListAdapter playlistAdapter = new MediaListAdapter(offlinePlaylistBySongActivity, offlinePlaylistBySongActivity.songs, new ItemClickHandler(offlinePlaylistBySongActivity, 4), offlinePlaylistBySongActivity.getString(R.string.playlist));
                    offlinePlaylistBySongActivity.adapter = playlistAdapter;
                    offlinePlaylistBySongActivity.recyclerView.setAdapter(playlistAdapter);
                    // This screen shows or hides its empty state through its own helper instead of
                    // inline view toggling.
                    offlinePlaylistBySongActivity.updateEmptyView();
                }
                return;
            case 6:
                OfflineSongByActivity offlineSongByActivity = (OfflineSongByActivity) target;
                if (!offlineSongByActivity.isFinishing()) {
                    // The type text that picked the query in the background is also passed to the
                    // adapter as its label.
                    offlineSongByActivity.adapter = new MediaListAdapter(offlineSongByActivity, offlineSongByActivity.songs, new ItemClickHandler(offlineSongByActivity, 5), offlineSongByActivity.type);
                    offlineSongByActivity.recyclerView.setAdapter(offlineSongByActivity.adapter);
                    if (!offlineSongByActivity.songs.isEmpty()) {
                        offlineSongByActivity.recyclerView.setVisibility(View.VISIBLE);
                        offlineSongByActivity.emptyLayout.setVisibility(View.GONE);
                    } else {
                        offlineSongByActivity.recyclerView.setVisibility(View.GONE);
                        offlineSongByActivity.emptyLayout.setVisibility(View.VISIBLE);
                        offlineSongByActivity.emptyLayout.removeAllViews();
                        View linearLayout3 = ((LayoutInflater) offlineSongByActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.empty_layout, null);
                        ((TextView) linearLayout3.findViewById(R.id.title_first_name)).setText(offlineSongByActivity.getString(R.string.available));
                        ((TextView) linearLayout3.findViewById(R.id.title_last_name)).setText(offlineSongByActivity.getString(R.string.title_music));
                        linearLayout3.findViewById(R.id.cstm_history_card_play_icon).setVisibility(View.GONE);
                        View clickView = linearLayout3.findViewById(R.id.recent_played_home_title);
                        clickView.setOnClickListener(new ClickDispatcher(offlineSongByActivity, 25));
                        linearLayout3.findViewById(R.id.browser_home_title).setVisibility(View.GONE);
                        offlineSongByActivity.emptyLayout.addView(linearLayout3);
                    }
                    // Runs for both outcomes, since this branch does not hide the spinner inside
                    // them.
                    offlineSongByActivity.progressBar.setVisibility(View.GONE);
                }
                return;
            // Playback has no screen to update after the background step.
            case 7:
                return;
            default:
                // Dismisses the dialog shown in onPreExecute and reports the cache as cleared with
                // "0 MB", whether the background step returned "1" or "0".
                SettingActivity settingActivity = (SettingActivity) target;
                if (!settingActivity.isFinishing()) {
                    settingActivity.progressDialog.dismiss();
                    Toast.makeText(settingActivity, settingActivity.getString(R.string.clear_cache), Toast.LENGTH_SHORT).show();
                    settingActivity.cacheSizeText.setText("0 MB");
                }
                return;
        }
    }
}
