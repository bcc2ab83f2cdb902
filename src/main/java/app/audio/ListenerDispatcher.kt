/*
 * One class serves as many unrelated callbacks. Each instance's kind, fixed at construction, picks
 * the branch that every callback runs, and target holds the object that branch casts to and
 * drives: an adapter, fragment, task, preferences, audio attributes, a comparator or a set.
 * Search-view events filter the target fragment's list adapter, or store the query in
 * MediaCache.SONG_TYPE and push a results fragment. Item and playback events forward a position to
 * the target's playback service, or mark a song as selected. Companion helpers coerce evaluated
 * values to a schema's column types and apply an ordering operator to two comparables.
 */
package app.audio

import adapter.AdapterFilter
import adapters.CreditAdapter
import adapters.SongListHost
import browse.BrowseAdapter
import cache.MediaCache
import codec.Transcoder
import comparison.GreaterOrEqual
import comparison.GreaterThan
import comparison.LessOrEqual
import comparison.LessThan
import comparison.Op
import eval.Column
import eval.EvalException
import eval.Expression
import eval.ValueType
import home.FavoritesHolder
import home.HomeFragment
import home.LibraryFragment
import screen.PlayerController
import home.PlaylistFragment
import home.PlaylistsFragment
import listeners.AudioOpener
import listeners.PlaybackListener
import listeners.SelectionListener
import models.MediaItem
import model.SongItem
import namedvalues.NamedValue
import offline.DownloadTask
import app.media.task.OfflineMusicFragment
import payload.Payload
import schema.Schema
import fragment.AlbumsFragment
import screens.ListTask
import fragment.SettingsFragment
import search.ResultsFragment
import search.SearchFragment
import search.TracksFragment
import values.Color
import values.DateTime
import values.Url
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.AudioAttributes
import android.os.Build
import android.util.Log
import android.widget.Toast
import com.bhutikhorrorstories.R
import com.bhutikhorrorstories.activity.AudioByIDActivity
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.Collections

/**
 * Shared callback object; [kind] selects which behaviour each callback runs
 * and what [target] holds.
 */
class ListenerDispatcher : PlaybackListener, AudioOpener, SelectionListener,
    SearchView.OnQueryTextListener, java.util.function.Function<Any?, Any?> {
    /**
     * Set by each constructor: 1 for the audio-attributes constructor, 27 for the context
     * constructor, and otherwise the caller's value. Every when below switches on it, and a value
     * with no branch of its own goes to that method's else branch or, in stopPlayback, does
     * nothing.
     */
    @JvmField
    val kind: Int
    /**
     * The object the current kind works on. Its runtime type must match the cast in that kind's
     * branch, or the cast throws ClassCastException; a null target makes the following !! throw
     * NullPointerException.
     */
    @JvmField
    var target: Any? = null
    /**
     * Works only when target is a HashSet, which the single-Int constructor creates for every kind
     * except 24.
     */
    val snapshot: Set<Any?>
        get() {
            // The lock is held only while the view is created, and the returned set is a read-only
            // view backed by the same HashSet, so later additions show through it.
            synchronized((target as HashSet<Any?>)) {
                return Collections.unmodifiableSet((target as HashSet<Any?>))
            }
        }

    /**
     * Converts media3 audio attributes into platform AudioAttributes and keeps the built object in
     * target under kind 1.
     */
    constructor(attributes: androidx.media3.common.AudioAttributes) {
        kind = 1
        // Only the content type and usage are copied from the media3 object; the flags are set to
        // 0 and not carried over.
        val builder =
            AudioAttributes.Builder().setContentType(attributes.contentType).setFlags(0).setUsage(attributes.usage)
        // The builder gets a further step from API 29, and another from API 32. Both steps run on
        // the same builder before build.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            builder.setSpatializationBehavior(AudioAttributes.SPATIALIZATION_BEHAVIOR_AUTO)
        }
        // target now holds an android.media.AudioAttributes, so only code that casts target to
        // that type can use this instance.
        target = builder.build()
    }

    /**
     * General constructor: the caller must pair kind with a target of the type that kind's
     * branches cast to.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(context: Context) {
        kind = 27
        // The preferences are stored in target so that clearPrefs, which casts target to
        // SharedPreferences, can reach them later.
        val sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
        this.target = sharedPreferences
        val file =
            File(context.noBackupFilesDir, "com.google.android.gms.appid-no-backup")
        // The marker file lives outside backups; if it is missing while prefs exist, the app was restored.
        if (!file.exists()) {
            try {
                // createNewFile returns true only when this call created the file. The restore
                // check therefore runs once per missing marker, and if the file appeared in the
                // meantime nothing is cleared.
                if (file.createNewFile()) {
                    // Locks on this, the same monitor that the @Synchronized clearPrefs uses, so
                    // the read does not overlap a clear.
                    val empty = synchronized(this) {
                        sharedPreferences.all.isEmpty()
                    }
                    // Fresh install: there is no marker and the prefs are empty, so the file is
                    // created and nothing is cleared. Restore: the prefs come back non-empty
                    // without the marker, so they are wiped.
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        clearPrefs()
                    }
                }
            } catch (e: IOException) {
                // A failure to create the marker is only logged when debug logging is enabled for
                // the tag; the prefs are left untouched.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d(
                        "FirebaseMessaging",
                        "Error creating file in no backup dir: " + e.message
                    )
                }
            }
        }
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 24 leaves target null, so snapshot and other set-based use need a target assigned
        // separately.
        if (kind != 24) {
            target = HashSet<Any?>()
        }
    }

    private fun noOp() {}

    private fun emptyHook() {}

    /**
     * Function entry point: kind 28 builds a NamedValue from a two-element array, and every other
     * kind sorts a list with target as the comparator.
     */
    override fun apply(obj: Any?): Any? {
        when (kind) {
            28 -> {
                val array = obj as Array<Any>?
                if (array!!.size == 2) {
                    val obj2 = array[0]
                    val obj3 = array[1]
                    target as Transcoder
                    return NamedValue(obj2 as String, obj3 as Payload)
                }
                throw IllegalArgumentException("Array of size 2 expected but got " + array.size)
            }
            else -> {
                // The list is sorted in place and the same instance is returned. A null comparator
                // in target means natural ordering, so [3, 1, 2] becomes [1, 2, 3].
                val listOfAny = obj as List<Any?>?
                Collections.sort(
                    listOfAny!!,
                    target as Comparator<Any?>?
                )
                return listOfAny
            }
        }
    }

    /**
     * Marks the song at position as chosen: kind 2 works on a CreditAdapter, and any other kind
     * works on a BrowseAdapter.
     */
    override fun onItemSelected(position: Int) {
        when (kind) {
            2 -> {
                val creditAdapter = target as CreditAdapter?
                val remainingAmount = creditAdapter!!.remainingAmount
                val mediaList = creditAdapter.mediaList
                // The item is added to the adapter's collection and flagged before
                // notifyItemChanged, so the redrawn row sees isSelected set.
                remainingAmount.add(mediaList!![position] as SongItem)
                (creditAdapter.mediaList!![position] as SongItem).isSelected = true
                creditAdapter.notifyItemChanged(position)
            }
            else -> {
                // Takes the item from songList and appends it to originalList, mirroring the
                // credit branch with BrowseAdapter fields.
                val browseAdapter = target as BrowseAdapter?
                val arrayList = browseAdapter!!.originalList
                val arrayList2 = browseAdapter.songList
                arrayList.add(arrayList2!![position] as SongItem)
                (arrayList2[position] as SongItem).isSelected = true
                browseAdapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Opens AudioByIDActivity for the list item at position, using the host's context both to
     * build the intent and to start it.
     */
    override fun openAudioActivity(position: Int, str: String?) {
        val songListHost = target as SongListHost?
        val intent = Intent(songListHost!!.context, AudioByIDActivity::class.java)
        val context = songListHost.context
        intent.putExtra("type", context.getString(R.string.str_audio))
        val list = songListHost.listItems
        // The id extra carries the item's imageUri, and the name extra carries its title.
        intent.putExtra("id", (list!![position] as MediaItem).imageUri)
        intent.putExtra("name", (list[position] as MediaItem).title)
        context.startActivity(intent)
    }

    /**
     * Only kinds 5 and 9 forward the call to their task; every other kind ignores it.
     */
    override fun stopPlayback() {
        when (kind) {
            5 -> {
                val downloadTask = target as DownloadTask?
                downloadTask!!.stopPlayback()
            }
            9 -> {
                val listTask = target as ListTask?
                listTask!!.stopPlayback()
            }
        }
    }

    /**
     * Live filtering as the user types. It returns false only for kinds 12 and 19 (letting the
     * SearchView apply its default handling) and true otherwise, including the empty kinds 11 and
     * 14.
     */
    override fun onQueryTextChange(str: String?): Boolean {
        when (kind) {
            6 -> {
                val offlineMusicFragment = target as OfflineMusicFragment?
                val adapter = offlineMusicFragment!!.adapter
                // Filtering is skipped while the fragment's dialog is showing or before its
                // adapter exists; the method still reports the event as handled.
                if (adapter != null && !offlineMusicFragment.dialog.isShowing) {
                    adapter.sheetFilter.filter(str)
                    offlineMusicFragment.adapter.notifyDataSetChanged()
                }
            }
            8 -> {
                val albumsFragment = target as AlbumsFragment?
                val filterableAdapter = albumsFragment!!.adapter
                if (filterableAdapter != null && !albumsFragment.dialog.isShowing) {
                    // The filter is created lazily on the first query and reused for later
                    // keystrokes, so its state persists between calls.
                    if (filterableAdapter.albumFilter == null) {
                        filterableAdapter.albumFilter = AdapterFilter(filterableAdapter, 0)
                    }
                    filterableAdapter.albumFilter.filter(str)
                    albumsFragment.adapter.notifyDataSetChanged()
                }
            }
            10 -> {
                val settingsFragment = target as SettingsFragment?
                val adapter = settingsFragment!!.adapter
                if (adapter != null && !settingsFragment.dialog.isShowing) {
                    adapter.sheetFilter.filter(str)
                    settingsFragment.adapter.notifyDataSetChanged()
                }
            }
            11 -> {
            }
            12 -> {
                return false
            }
            13 -> {
                val playerController = target as PlayerController?
                val mediaAdapter = playerController!!.mediaAdapter
                if (mediaAdapter != null && !playerController.dialog.isShowing) {
                    // Same lazy pattern as kind 8, but this branch builds the AdapterFilter with a
                    // different second argument.
                    if (mediaAdapter.mediaFilter == null) {
                        mediaAdapter.mediaFilter = AdapterFilter(mediaAdapter, 1)
                    }
                    mediaAdapter.mediaFilter.filter(str)
                    playerController.mediaAdapter.notifyDataSetChanged()
                }
            }
            14 -> {
            }
            15 -> {
                val playlistFragment = target as PlaylistFragment?
                val listAdapter = playlistFragment!!.listItemAdapter
                if (listAdapter != null && !playlistFragment.dialog.isShowing) {
                    if (listAdapter.audioSortOrder == null) {
                        listAdapter.audioSortOrder = AdapterFilter(listAdapter, 6)
                    }
                    listAdapter.audioSortOrder.filter(str)
                    playlistFragment.listItemAdapter.notifyDataSetChanged()
                }
            }
            19 -> {
                return false
            }
            else -> {
                // Every kind not listed above, including unknown values, treats target as a
                // SearchFragment.
                val searchFragment = target as SearchFragment?
                val listItemAdapter = searchFragment!!.listItemAdapter
                if (listItemAdapter != null && !searchFragment.dialog.isShowing) {
                    if (listItemAdapter.audioSortOrder == null) {
                        listItemAdapter.audioSortOrder = AdapterFilter(listItemAdapter, 6)
                    }
                    listItemAdapter.audioSortOrder.filter(str)
                    searchFragment.listItemAdapter.notifyDataSetChanged()
                }
            }
        }
        return true
    }

    /**
     * Starts playback at the tapped position through the target's playbackService, passing an
     * empty string as the second argument in every branch.
     */
    override fun onItemAction(position: Int) {
        when (kind) {
            5 -> {
                val downloadTask = target as DownloadTask?
                downloadTask!!.playbackService.start(position, "")
            }
            9 -> {
                val listTask = target as ListTask?
                listTask!!.playbackService.start(position, "")
            }
            16 -> {
                val favoritesHolder = target as FavoritesHolder?
                favoritesHolder!!.playbackService.start(position, "")
            }
            else -> {
                // Any kind other than 5, 9 or 16 casts target to TracksFragment.
                val tracksFragment = target as TracksFragment?
                tracksFragment!!.playbackService.start(position, "")
            }
        }
    }

    /**
     * Runs on search submit. Kinds 11, 12 and 14 navigate to a results screen, kind 19 reruns a
     * search in place, and the rest do nothing.
     */
    override fun onQueryTextSubmit(str: String?): Boolean {
        when (kind) {
            6 -> {
            }
            8 -> {
            }
            10 -> {
            }
            11 -> {
                // Only spaces are encoded: "ghost story" becomes "ghost%20story" in the shared
                // MediaCache.SONG_TYPE that the new fragment reads.
                MediaCache.SONG_TYPE = str!!.replace(" ", "%20")
                val tracksFragment = TracksFragment()
                val homeFragment = target as HomeFragment?
                val fragmentManager = homeFragment!!.parentFragmentManager
                // The hide, add and back-stack entry go into one transaction, so pressing back
                // reverts all of them together.
                val transaction = fragmentManager.beginTransaction()
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                transaction.hide(
                    homeFragment.parentFragmentManager.c.f()
                        .get(homeFragment.parentFragmentManager.C()) as Fragment
                )
                transaction.add(
                    R.id.song_view_container,
                    tracksFragment,
                    homeFragment.getString(R.string.search_title)
                )
                // The back-stack name equals the fragment tag, which lets the entry be found by
                // the same string.
                transaction.addToBackStack(homeFragment.getString(R.string.search_title))
                transaction.commit()
            }
            // Unlike kinds 11 and 14, which end at the final return false after committing, this
            // branch reports the submit as handled.
            12 -> {
                MediaCache.SONG_TYPE = str!!.replace(" ", "%20")
                val resultsFragment = ResultsFragment()
                val playlistsFragment = target as PlaylistsFragment?
                val fragmentManager = playlistsFragment!!.parentFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                transaction.hide(
                    playlistsFragment.parentFragmentManager.c.f()
                        .get(playlistsFragment.parentFragmentManager.C()) as Fragment
                )
                transaction.add(
                    R.id.song_view_container,
                    resultsFragment,
                    playlistsFragment.getString(R.string.app_music_title)
                )
                transaction.addToBackStack(playlistsFragment.getString(R.string.app_music_title))
                transaction.commit()
                return true
            }
            13 -> {
            }
            14 -> {
                MediaCache.SONG_TYPE = str!!.replace(" ", "%20")
                val tracksFragment = TracksFragment()
                val libraryFragment = target as LibraryFragment?
                val fragmentManager = libraryFragment!!.parentFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                transaction.hide(
                    libraryFragment.parentFragmentManager.c.f()
                        .get(libraryFragment.parentFragmentManager.C()) as Fragment
                )
                transaction.add(
                    R.id.song_view_container,
                    tracksFragment,
                    libraryFragment.getString(R.string.search_title)
                )
                transaction.addToBackStack(libraryFragment.getString(R.string.search_title))
                transaction.commit()
            }
            15 -> {
            }
            19 -> {
                val resultsFragment2 = target as ResultsFragment?
                if (resultsFragment2!!.networkMonitor.isConnected) {
                    // These two fields are reset before the query is stored and activateAction
                    // runs, so the new search starts from updateCount 1.
                    resultsFragment2.updateCount = 1
                    resultsFragment2.awaitingResult = false
                    MediaCache.SONG_TYPE = str!!.replace(" ", "%20")
                    // Old results are cleared and the adapter is notified first, so the list
                    // appears empty while activateAction fetches the new query.
                    resultsFragment2.mediaItems.clear()
                    val songListAdapter = resultsFragment2.songListAdapter
                    if (songListAdapter != null) {
                        songListAdapter.notifyDataSetChanged()
                    }
                    resultsFragment2.activateAction()
                } else {
                    Toast.makeText(
                        resultsFragment2.activity,
                        resultsFragment2.resources.getString(R.string.str_offline_message),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return true
            }
            else -> {
            }
        }
        // Kinds without a return of their own end here and report the submit as not handled.
        return false
    }

    /**
     * Commits synchronously. It shares this instance's monitor with the constructor's emptiness
     * check and needs a SharedPreferences target.
     */
    @Synchronized
    fun clearPrefs() {
        (target as SharedPreferences).edit().clear().commit()
    }

    /**
     * Evaluates the expression with this dispatcher as its context, so callers see only
     * EvalException.
     */
    fun evaluate(expr: Expression): Any? {
        try {
            return expr.evaluate(this)
        } catch (e2: EvalException) {
            // An EvalException is rethrown unchanged so that its original message and cause are
            // kept.
            throw e2
        } catch (e: Exception) {
            // Any other exception is wrapped, with its message (or an empty one) and the original
            // exception as the cause.
            throw EvalException(e.message ?: "", e)
        }
    }

    /**
     * Handles the outcome of a display attempt. On success it awards a credit and then marks the
     * song selected, exactly as onItemSelected does.
     */
    override fun onDisplayResult(position: Int, success: Boolean) {
        when (kind) {
            2 -> {
                val creditAdapter = target as CreditAdapter?
                if (success) {
                    // The credit is keyed by MediaCache.SONG_URL and saved before totalCredit is
                    // read, so the toast shows the updated total.
                    creditAdapter!!.userCredits.addCredit(MediaCache.SONG_URL)
                    creditAdapter.userCredits.save()
                    Toast.makeText(
                        creditAdapter.mainActivityRef,
                        "Your Total Credit (" + creditAdapter.userCredits.totalCredit() + ")",
                        Toast.LENGTH_SHORT
                    ).show()
                    val remainingAmount = creditAdapter.remainingAmount
                    val mediaList = creditAdapter.mediaList
                    remainingAmount.add(mediaList!![position] as SongItem)
                    (creditAdapter.mediaList!![position] as SongItem).isSelected = true
                    creditAdapter.notifyItemChanged(position)
                } else {
                    Toast.makeText(
                        creditAdapter!!.mainActivityRef,
                        "Display Failed",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> {
                // Non-2 kinds use BrowseAdapter, whose value field supplies the toast's context.
                val browseAdapter = target as BrowseAdapter?
                if (success) {
                    browseAdapter!!.userCredits.addCredit(MediaCache.SONG_URL)
                    val userCredits = browseAdapter.userCredits
                    userCredits.save()
                    val message = "Your Total Credit (" + userCredits.totalCredit() + ")"
                    Toast.makeText(
                        browseAdapter.value,
                        message,
                        Toast.LENGTH_SHORT
                    ).show()
                    val arrayList2 = browseAdapter.songList
                    val songItem = arrayList2!![position] as SongItem
                    browseAdapter.originalList.add(songItem)
                    (arrayList2[position] as SongItem).isSelected = true
                    browseAdapter.notifyItemChanged(position)
                } else {
                    Toast.makeText(
                        browseAdapter!!.value,
                        "Display Failed",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: ListenerDispatcher? = null

        /**
         * Returns a new list in which each Long is converted to Double where its column is NUMBER.
         * All other values are copied unchanged, and a value of unsupported type throws
         * EvalException.
         */
        @JvmStatic
        fun coerceValues(
            e: Schema,
            it: ArrayList<Any?>
        ): ArrayList<Any?> {
            val columns = e.columns()
            val arrayList = ArrayList<Any?>(it.size)
            var i2 = 0
            for (obj in it) {
                val i3 = i2 + 1
                // Indexes past the last column reuse the last column's type.
                val valueType = if (i2 > columns.lastIndex) {
                    (columns[columns.lastIndex] as Column).type
                } else {
                    (columns[i2] as Column).type
                }
                // Infers each value's runtime type; a null or any class not listed throws
                // EvalException naming it.
                val valueType2 = if (obj is Long) {
                    ValueType.INTEGER
                } else if (obj is Double) {
                    ValueType.NUMBER
                } else if (obj is Boolean) {
                    ValueType.BOOLEAN
                } else if (obj is String) {
                    ValueType.STRING
                } else if (obj is DateTime) {
                    ValueType.DATETIME
                } else if (obj is Color) {
                    ValueType.COLOR
                } else if (obj is Url) {
                    ValueType.URL
                } else if (obj is JSONObject) {
                    ValueType.DICT
                } else if (obj is JSONArray) {
                    ValueType.ARRAY
                } else {
                    if (obj == null) {
                        throw EvalException("Unable to find type for null", null)
                    } else {
                        throw EvalException("Unable to find type for " + obj.javaClass.name, null)
                    }
                }
                // Only a Long whose column type differs is touched. With columns [INTEGER, NUMBER]
                // and values [5L, 7L, 2.5], the output is [5L, 7.0, 2.5].
                if (valueType == valueType2 || obj !is Long) {
                    arrayList.add(obj)
                } else {
                    // A Long in a mismatched column that is not NUMBER, such as STRING, is kept as
                    // a Long.
                    arrayList.add(if (valueType == ValueType.NUMBER) obj.toDouble() else obj)
                }
                i2 = i3
            }
            return arrayList
        }

        /**
         * Applies one of four ordering operators by the sign of compareTo; any other Op throws
         * NoWhenBranchMatchedException.
         */
        @JvmStatic
        fun compareValues(
            q: Op,
            xValue: Comparable<Any>,
            yValue: Comparable<Any>
        ): Boolean {
            // For example, LessThan with x = 3 and y = 5 gives compareTo < 0, so the result is
            // true; GreaterOrEqual with equal values gives 0 >= 0, which is also true.
            return when (q) {
                is LessThan -> xValue.compareTo(yValue) < 0
                is LessOrEqual -> xValue.compareTo(yValue) <= 0
                is GreaterOrEqual -> xValue.compareTo(yValue) >= 0
                is GreaterThan -> xValue.compareTo(yValue) > 0
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
