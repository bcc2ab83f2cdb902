/*
 * Acts as one callback object for many unrelated listener interfaces. The integer type code
 * chooses the behaviour, and each callback casts data to the class that code expects. Search
 * typing and submits filter an adapter, or push a results fragment, or reset paging and search
 * again. Page selections play a position, section actions start playback or open a details
 * activity, and reward callbacks add credits and unlock a song row. When data is a Bundle of
 * message fields, the getString, getInt, getBoolean, getJsonArray and getLocalizedString readers
 * look up keys under both the short "gcm.n." and long "gcm.notification." prefixes.
 */
package app.notification;

import adapter.AdapterFilter;
import adapter.ArtistAdapter;
import adapter.HomeSectionAdapter;
import adapter.StoryAdapter;
import app.media.task.OfflineMusicFragment;
import app.media.task.SearchHostFragment;
import app.media.task.StoryListFragment;
import audio.AudioEventTask;
import audio.AudioRenderer;
import cache.MediaCache;
import data.MediaHelper;
import decoder.CryptoConfig;
import drm.DrmEventDispatcher;
import drm.SessionConfig;
import event.EventDispatcher;
import fragment.ArtistsFragment;
import fragment.SettingsFragment;
import fragment.StoryFragment;
import layout.ChildLayoutParams;
import listener.ActionListener;
import listener.ItemListener;
import listener.PositionListener;
import listener.ResultListener;
import mediation.FacebookNativeAd;
import model.AlbumItem;
import model.ArtistItem;
import model.HomeSection;
import model.PosterItem;
import model.StoryItem;
import screen.FavoriteFragment;
import screen.FilteredSearchHostFragment;
import screen.PagedResultsHostFragment;
import screen.PagedSearchHostFragment;
import screen.PlayerController;
import screen.StoryKeyboardFragment;
import search.FilteredSearchFragment;
import search.PagedResultsFragment;
import search.PagedSearchFragment;
import search.SearchResultsFragment;
import section.LockedSongAdapter;
import section.SectionAdapter;
import util.Diagnostics;
import view.InsetsImpl;
import view.InsetsListener;
import view.WindowInsetsState;

import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;

import com.bhutikhorrorstories.R;
import com.bhutikhorrorstories.activity.AudioByIDActivity;
import com.bhutikhorrorstories.activity.PlayerService;
import com.bytedance.sdk.openadsdk.api.init.BiddingTokenCallback;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.MissingFormatArgumentException;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

public final class NotificationParams implements ActionListener, PositionListener, InsetsListener, SearchView.OnQueryTextListener, ItemListener, ResultListener, MediaViewListener, BiddingTokenCallback {
    /**
     * Chooses the branch in every switch-based callback; the Bundle constructor sets 27, the
     * no-argument constructor sets 0, and other codes come from callers of the two-argument
     * constructor.
     */
    public final int type;
    /**
     * The one target of every callback; final, so an instance always serves the same object, and
     * its runtime class must match what the callback for the current type casts it to or a
     * ClassCastException follows.
     */
    public final Object data;

    /**
     * No check is made that data matches type. A mismatch only fails later, when a callback
     * casts data.
     */
    public NotificationParams(Object data, int type) {
        this.type = type;
        this.data = data;
    }

    private final void releaseResources() {
    }

    private final void resetState() {
    }

    /**
     * Shortens keys for the warning logs below: "gcm.n.title" becomes "title", while a key without
     * that prefix comes back unchanged.
     */
    public static String stripPrefix(String key) {
        return key.startsWith("gcm.n.") ? key.substring("gcm.n.".length()) : key;
    }

    /**
     * True when the value under "gcm.n.e" or under its long form "gcm.notification.e" is exactly
     * the string "1"; any other value, or no key at all, gives false. It reads the bundle directly
     * rather than through getString.
     */
    public static boolean isLocalNotification(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    private final void reportError(int playbackException, Exception exception) {
    }

    private final void onStart() {
    }

    private final void onStop() {
    }

    private final void onResume() {
    }

    /**
     * Copies the data bundle, then drops from the copy every key except "from" and those starting
     * with "google.c.a."; looping over the original's keys while removing from the copy keeps the
     * loop's key set unchanged. For example {"from", "google.c.a.c_id", "gcm.n.title"} leaves
     * {"from", "google.c.a.c_id"}.
     */
    public Bundle filterBundle() {
        Bundle filtered = new Bundle((Bundle) this.data);
        for (String key : ((Bundle) this.data).keySet()) {
            if (!key.startsWith("google.c.a.") && !key.equals("from")) {
                filtered.remove(key);
            }
        }
        return filtered;
    }

    public boolean isExpired() {
        return false;
    }

    public void onEvent(DrmEventDispatcher dispatcher) {
    }

    public boolean isSkipped(String value) {
        return false;
    }

    public void onResult(DrmEventDispatcher dispatcher) {
    }

    /**
     * position must be a valid index into adapter.songs. The song is handled first, then flagged
     * unlocked, and only that row is redrawn.
     */
    @Override
    public void onItemSelected(int position) {
        LockedSongAdapter adapter = (LockedSongAdapter) this.data;
        adapter.mediaHelper.handleItem(adapter.songs.get(position));
        adapter.songs.get(position).unlocked = Boolean.TRUE;
        adapter.notifyItemChanged(position);
    }

    /**
     * Compares action with localized title strings. "Songs" starts PlayerService with the play
     * action, while artists, albums, posters and stories open AudioByIDActivity with type, id and
     * name extras taken from the item at position in the adapter's current section. Type 1 reads a
     * HomeSectionAdapter and every other type reads a SectionAdapter; an action matching no title
     * does nothing.
     */
    @Override
    public void handleAction(int position, String action) {
        switch(this.type) {
            case 1:
                HomeSectionAdapter homeAdapter = (HomeSectionAdapter) this.data;
                // The comparison uses resource text, so action must carry the same localized title
                // the resources give in the current locale.
                if (action.equals(((Context)homeAdapter.context).getString(R.string.title_songs))) {
                    Intent intent = new Intent((Context)homeAdapter.context, PlayerService.class);
                    // No extras are added, so the tapped position never reaches the service.
                    intent.setAction("action.ACTION_PLAY");
                    ((Context)homeAdapter.context).startService(intent);
                    return;
                }
                if (action.equals(((Context)homeAdapter.context).getString(R.string.title_artists))) {
                    Intent intent = new Intent((Context)homeAdapter.context, AudioByIDActivity.class);
                    intent.putExtra("type", ((Context)homeAdapter.context).getString(R.string.title_artists));
                    // homeAdapter.position picks the section and the position argument picks the
                    // item inside that section's artist list; either out of range makes get throw.
                    intent.putExtra("id", ((ArtistItem)((HomeSection)homeAdapter.sections.get(homeAdapter.position)).artists.get(position)).id);
                    intent.putExtra("name", ((ArtistItem)((HomeSection)homeAdapter.sections.get(homeAdapter.position)).artists.get(position)).name);
                    ((Context)homeAdapter.context).startActivity(intent);
                    return;
                }
                if (action.equals(((Context)homeAdapter.context).getString(R.string.title_albums))) {
                    Intent intent = new Intent((Context)homeAdapter.context, AudioByIDActivity.class);
                    intent.putExtra("type", ((Context)homeAdapter.context).getString(R.string.title_albums));
                    intent.putExtra("id", ((AlbumItem)((HomeSection)homeAdapter.sections.get(homeAdapter.position)).albums.get(position)).id);
                    intent.putExtra("name", ((AlbumItem)((HomeSection)homeAdapter.sections.get(homeAdapter.position)).albums.get(position)).name);
                    ((Context)homeAdapter.context).startActivity(intent);
                    return;
                }
                if (action.equals(((Context)homeAdapter.context).getString(R.string.title_poster))) {
                    Intent intent = new Intent((Context)homeAdapter.context, com.bhutikhorrorstories.activity.AudioByIDActivity.class);
                    intent.putExtra("type", ((Context)homeAdapter.context).getString(R.string.title_poster));
                    intent.putExtra("id", ((PosterItem)((HomeSection)homeAdapter.sections.get(homeAdapter.position)).posters.get(position)).id);
                    intent.putExtra("name", ((PosterItem)((HomeSection)homeAdapter.sections.get(homeAdapter.position)).posters.get(position)).name);
                    ((Context)homeAdapter.context).startActivity(intent);
                    return;
                }
                if (action.equals(((Context)homeAdapter.context).getString(R.string.title_stories))) {
                    Intent intent = new Intent((Context)homeAdapter.context, com.bhutikhorrorstories.activity.AudioByIDActivity.class);
                    intent.putExtra("type", ((Context)homeAdapter.context).getString(R.string.title_stories));
                    intent.putExtra("id", ((StoryItem)((HomeSection)homeAdapter.sections.get(homeAdapter.position)).stories.get(position)).id);
                    intent.putExtra("name", ((StoryItem)((HomeSection)homeAdapter.sections.get(homeAdapter.position)).stories.get(position)).name);
                    ((Context)homeAdapter.context).startActivity(intent);
                    return;
                }
                break;
            default:
                // Same dispatch as case 1, but SectionAdapter's context is used without a cast.
                SectionAdapter sectionAdapter = (SectionAdapter) this.data;
                if (action.equals(sectionAdapter.context.getString(R.string.title_songs))) {
                    Intent intent = new Intent(sectionAdapter.context, PlayerService.class);
                    intent.setAction("action.ACTION_PLAY");
                    sectionAdapter.context.startService(intent);
                    return;
                }
                if (action.equals(sectionAdapter.context.getString(R.string.title_artists))) {
                    Intent intent = new Intent(sectionAdapter.context, AudioByIDActivity.class);
                    intent.putExtra("type", sectionAdapter.context.getString(R.string.title_artists));
                    intent.putExtra("id", ((ArtistItem)((HomeSection)sectionAdapter.sections.get(sectionAdapter.position)).artists.get(position)).id);
                    intent.putExtra("name", ((ArtistItem)((HomeSection)sectionAdapter.sections.get(sectionAdapter.position)).artists.get(position)).name);
                    sectionAdapter.context.startActivity(intent);
                    return;
                }
                if (action.equals(sectionAdapter.context.getString(R.string.title_albums))) {
                    Intent intent = new Intent(sectionAdapter.context, AudioByIDActivity.class);
                    intent.putExtra("type", sectionAdapter.context.getString(R.string.title_albums));
                    intent.putExtra("id", ((AlbumItem)((HomeSection)sectionAdapter.sections.get(sectionAdapter.position)).albums.get(position)).id);
                    intent.putExtra("name", ((AlbumItem)((HomeSection)sectionAdapter.sections.get(sectionAdapter.position)).albums.get(position)).name);
                    sectionAdapter.context.startActivity(intent);
                    return;
                }
                if (action.equals(sectionAdapter.context.getString(R.string.title_poster))) {
                    Intent intent = new Intent(sectionAdapter.context, com.bhutikhorrorstories.activity.AudioByIDActivity.class);
                    intent.putExtra("type", sectionAdapter.context.getString(R.string.title_poster));
                    intent.putExtra("id", ((PosterItem)((HomeSection)sectionAdapter.sections.get(sectionAdapter.position)).posters.get(position)).id);
                    intent.putExtra("name", ((PosterItem)((HomeSection)sectionAdapter.sections.get(sectionAdapter.position)).posters.get(position)).name);
                    sectionAdapter.context.startActivity(intent);
                    return;
                }
                if (action.equals(sectionAdapter.context.getString(R.string.title_stories))) {
                    Intent intent = new Intent(sectionAdapter.context, com.bhutikhorrorstories.activity.AudioByIDActivity.class);
                    intent.putExtra("type", sectionAdapter.context.getString(R.string.title_stories));
                    intent.putExtra("id", ((StoryItem)((HomeSection)sectionAdapter.sections.get(sectionAdapter.position)).stories.get(position)).id);
                    intent.putExtra("name", ((StoryItem)((HomeSection)sectionAdapter.sections.get(sectionAdapter.position)).stories.get(position)).name);
                    sectionAdapter.context.startActivity(intent);
                    return;
                }
                break;
        }
    }

    @Override
    public void onDismiss() {
        switch(this.type) {
        }
    }

    /**
     * Filters as the user types. Types 5, 8, 9 and 20 filter their fragment's adapter and return
     * true, and 16 returns true without doing anything. Types 7, 11, 13, 18, 19 and any unlisted
     * type return false, leaving the SearchView's default handling.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        switch (this.type) {
            case 5: {
                StoryListFragment storyList = (StoryListFragment) this.data;
                // Nothing is filtered while the adapter is null or while searchView.Q is true;
                // either way the method still returns true.
                if (storyList.storyAdapter != null) {
                    if (!storyList.searchView.Q) {
                        if (storyList.storyAdapter.searchFilter == null) {
                            // The filter is created on first use and kept on the adapter, so later
                            // keystrokes reuse it; its second argument is 4 here, 2 for artists
                            // and 3 for filtered search.
                            storyList.storyAdapter.searchFilter = new AdapterFilter(storyList.storyAdapter, 4);
                        }
                        storyList.storyAdapter.searchFilter.filter(newText);
                        storyList.storyAdapter.notifyDataSetChanged();
                    }
                }
                return true;
            }
            case 7: {
                return false;
            }
            case 8: {
                ArtistsFragment artistsFragment = (ArtistsFragment) this.data;
                if (artistsFragment.adapter != null) {
                    if (!artistsFragment.searchView.Q) {
                        if (artistsFragment.adapter.searchFilter == null) {
                            artistsFragment.adapter.searchFilter = new AdapterFilter(artistsFragment.adapter, 2);
                        }
                        artistsFragment.adapter.searchFilter.filter(newText);
                        artistsFragment.adapter.notifyDataSetChanged();
                    }
                }
                return true;
            }
            case 9: {
                StoryFragment storyFrag = (StoryFragment) this.data;
                if (storyFrag.storyAdapter != null) {
                    if (!storyFrag.searchView.Q) {
                        if (storyFrag.storyAdapter.searchFilter == null) {
                            storyFrag.storyAdapter.searchFilter = new AdapterFilter(storyFrag.storyAdapter, 4);
                        }
                        storyFrag.storyAdapter.searchFilter.filter(newText);
                        storyFrag.storyAdapter.notifyDataSetChanged();
                    }
                }
                return true;
            }
            case 11: {
                return false;
            }
            case 13: {
                return false;
            }
            case 16: {
                return true;
            }
            case 18: {
                return false;
            }
            case 19: {
                return false;
            }
            case 20: {
                FilteredSearchFragment searchFragment = (FilteredSearchFragment) this.data;
                if (searchFragment.adapter != null) {
                    if (!searchFragment.searchView.Q) {
                        if (searchFragment.adapter.searchFilter == null) {
                            searchFragment.adapter.searchFilter = new AdapterFilter(searchFragment.adapter, 3);
                        }
                        searchFragment.adapter.searchFilter.filter(newText);
                        searchFragment.adapter.notifyDataSetChanged();
                    }
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Starts playback at position through the fragment's songPlayer, with an empty second argument
     * in every branch. Type 10 first prepares the shared MediaCache queue, and any unlisted type
     * is treated as a StoryKeyboardFragment.
     */
    @Override
    public void onPageSelected(int position) {
        switch (this.type) {
            case 6: {
                OfflineMusicFragment offlineMusicFragment = (OfflineMusicFragment) this.data;
                offlineMusicFragment.songPlayer.play(position, "");
                return;
            }
            case 10: {
                // The queue is rebuilt from MediaCache.songs, with queueChanged set, only when the
                // current screen is not already "FragmentOFSongs"; further taps on that screen
                // keep the existing queue.
                MediaCache.isOnline = false;
                if (!MediaCache.currentScreen.equals("FragmentOFSongs")) {
                    MediaCache.queue.clear();
                    MediaCache.fillQueue(MediaCache.songs);
                    MediaCache.currentScreen = "FragmentOFSongs";
                    MediaCache.queueChanged = true;
                }
                // Updated on every tap, even when the queue was kept; tapping the third row stores
                // 2.
                MediaCache.queuePosition = position;
                SettingsFragment settingsFragment = (SettingsFragment) this.data;
                settingsFragment.songPlayer.play(position, "");
                return;
            }
            case 12: {
                FavoriteFragment favoriteFragment = (FavoriteFragment) this.data;
                favoriteFragment.songPlayer.play(position, "");
                return;
            }
            case 14: {
                PlayerController playerController = (PlayerController) this.data;
                playerController.songPlayer.play(position, "");
                return;
            }
            default: {
                StoryKeyboardFragment storyKeyboardFrag = (StoryKeyboardFragment) this.data;
                storyKeyboardFrag.songPlayer.play(position, "");
                return;
            }
        }
    }

    /**
     * Types 7, 11, 13 and 16 are host screens that open a new results fragment. Types 18, 19 and
     * the default branch rerun the search inside an existing results fragment. Types 5, 8, 9 and
     * 20 return false, so the SearchView handles the submit itself.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        switch (this.type) {
            case 5: {
                return false;
            }
            case 7: {
                // Spaces become "%20" before the query is stored in the shared
                // MediaCache.searchQuery; "old house" becomes "old%20house", and no other
                // characters are escaped.
                MediaCache.searchQuery = query.replace(" ", "%20");
                SearchResultsFragment secondCateFragment = new SearchResultsFragment();
                androidx.fragment.app.Fragment host = (SearchHostFragment) this.data;
                androidx.fragment.app.FragmentManager fragmentManager = host.getParentFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // Hides the fragment that the parent manager holds under the tag_second_cat_frag
                // tag, which must already be present there.
                transaction.hide(fragmentManager.findFragmentByTag(host.getString(R.string.tag_second_cat_frag)));
                transaction.add(R.id.content_fl, secondCateFragment, host.getString(R.string.tag_second_ofcat_frag));
                // Recording the transaction on the back stack lets Back remove the results
                // fragment and show the hidden one again.
                transaction.addToBackStack(host.getString(R.string.tag_second_ofcat_frag));
                transaction.commit();
                return true;
            }
            case 8: {
                return false;
            }
            case 9: {
                return false;
            }
            case 11: {
                MediaCache.searchQuery = query.replace(" ", "%20");
                PagedSearchFragment secondCateFragment = new PagedSearchFragment();
                androidx.fragment.app.Fragment host = (PagedSearchHostFragment) this.data;
                androidx.fragment.app.FragmentManager fragmentManager = host.getParentFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // Unlike case 7, the fragment to hide is not looked up by tag.
                transaction.hide((androidx.fragment.app.Fragment) fragmentManager.c.f().get(fragmentManager.C()));
                transaction.add(R.id.content_fl, secondCateFragment, host.getString(R.string.tag_third_cat_frag));
                transaction.addToBackStack(host.getString(R.string.tag_third_cat_frag));
                transaction.commit();
                return true;
            }
            case 13: {
                MediaCache.searchQuery = query.replace(" ", "%20");
                FilteredSearchFragment searchFragment = new FilteredSearchFragment();
                androidx.fragment.app.Fragment host = (FilteredSearchHostFragment) this.data;
                androidx.fragment.app.FragmentManager fragmentManager = host.getParentFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.hide((androidx.fragment.app.Fragment) fragmentManager.c.f().get(fragmentManager.C()));
                transaction.add(R.id.content_fl, searchFragment, host.getString(R.string.tag_third_cat_frag));
                transaction.addToBackStack(host.getString(R.string.tag_third_cat_frag));
                transaction.commit();
                return true;
            }
            case 16: {
                MediaCache.searchQuery = query.replace(" ", "%20");
                PagedResultsFragment resultsFragment = new PagedResultsFragment();
                androidx.fragment.app.Fragment host = (PagedResultsHostFragment) this.data;
                androidx.fragment.app.FragmentManager fragmentManager = host.getParentFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.hide((androidx.fragment.app.Fragment) fragmentManager.c.f().get(fragmentManager.C()));
                transaction.add(R.id.content_fl, resultsFragment, host.getString(R.string.tag_second_ofcat_frag));
                transaction.addToBackStack(host.getString(R.string.tag_second_ofcat_frag));
                transaction.commit();
                // Returns false after committing, unlike cases 7, 11 and 13, so the SearchView
                // still runs its default submit action.
                return false;
            }
            case 18: {
                SearchResultsFragment resultsFragment = (SearchResultsFragment) this.data;
                // Offline, the current list and the stored query are left untouched and only a
                // toast is shown.
                if (resultsFragment.network.isConnected()) {
                    MediaCache.searchQuery = query.replace(" ", "%20");
                    // Results are cleared and the adapter notified before loadResults, so the list
                    // empties before the new search fills it.
                    resultsFragment.results.clear();
                    if (resultsFragment.adapter != null) {
                        resultsFragment.adapter.notifyDataSetChanged();
                    }
                    resultsFragment.loadResults();
                } else {
                    Toast.makeText(resultsFragment.getActivity(), resultsFragment.getResources().getString(R.string.no_internet_error), Toast.LENGTH_SHORT).show();
                }
                return true;
            }
            case 19: {
                PagedSearchFragment searchFragment = (PagedSearchFragment) this.data;
                if (searchFragment.network.isConnected()) {
                    // Paging restarts at page 1 with lastPage cleared, so loading more after a new
                    // query begins at the first page rather than carrying on the previous query's
                    // paging.
                    searchFragment.page = 1;
                    searchFragment.lastPage = false;
                    MediaCache.searchQuery = query.replace(" ", "%20");
                    searchFragment.results.clear();
                    if (searchFragment.adapter != null) {
                        searchFragment.adapter.notifyDataSetChanged();
                    }
                    searchFragment.loadResults();
                } else {
                    Toast.makeText(searchFragment.getActivity(), searchFragment.getResources().getString(R.string.no_internet_error), Toast.LENGTH_SHORT).show();
                }
                return true;
            }
            case 20: {
                return false;
            }
            default: {
                // Same reset as case 19, for any type not listed above.
                PagedResultsFragment resultsFragment = (PagedResultsFragment) this.data;
                if (resultsFragment.network.isConnected()) {
                    resultsFragment.page = 1;
                    resultsFragment.lastPage = false;
                    MediaCache.searchQuery = query.replace(" ", "%20");
                    resultsFragment.results.clear();
                    if (resultsFragment.adapter != null) {
                        resultsFragment.adapter.notifyDataSetChanged();
                    }
                    resultsFragment.loadResults();
                } else {
                    Toast.makeText(resultsFragment.getActivity(), resultsFragment.getResources().getString(R.string.no_internet_error), Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        }
    }

    /**
     * Calls select only when selected is true. data must be an ItemSelector, which the no-argument
     * constructor provides.
     */
    public void setItemSelected(int n, boolean selected) {
        ItemSelector selector = (ItemSelector) this.data;
        if (selected) {
            selector.select(n);
        } else {
            selector.getClass();
        }
    }

    /**
     * Type 6 ignores the failure. Otherwise a RecoverableSecurityException asks the user for
     * access: API 30 and higher builds a MediaStore delete request for the song's uri with request
     * code 11, and API 29 launches the action carried by the exception with code 12. Results come
     * back to the fragment under those codes. Other exceptions, or older versions, are dropped
     * with no message.
     */
    @Override
    public void onDeleteRequestFailed(int pos, Exception e) {
        switch (this.type) {
            case 6: {
                return;
            }
            default: {
                SettingsFragment settingsFragment = (SettingsFragment) this.data;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && e instanceof RecoverableSecurityException) {
                    try {
                        ArrayList<Uri> collection = new ArrayList<>();
                        // pos must index the fragment's adapter.songs, and the song's uri
                        // must parse as a content Uri.
                        collection.add(Uri.parse(settingsFragment.adapter.songs.get(pos).uri));
                        // createDeleteRequest exists only from API 30, hence the version check;
                        // the system dialog asks the user to approve deleting this one item.
                        PendingIntent deleteRequest = MediaStore.createDeleteRequest(settingsFragment.requireActivity().getContentResolver(), collection);
                        settingsFragment.startIntentSenderForResult(deleteRequest.getIntentSender(), 11, null, 0, 0, 0, null);
                    } catch (IntentSender.SendIntentException ex) {
                        ex.printStackTrace();
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && e instanceof RecoverableSecurityException) {
                    try {
                        settingsFragment.startIntentSenderForResult(((RecoverableSecurityException) e).getUserAction().getActionIntent().getIntentSender(), 12, null, 0, 0, 0, null);
                    } catch (IntentSender.SendIntentException ex) {
                        ex.printStackTrace();
                    }
                }
                return;
            }
        }
    }

    /**
     * True for "1" or for "true" in any letter case. A missing key gives null, which parseBoolean
     * treats as false, so values such as "yes" or "0" also give false.
     */
    public boolean getBoolean(String key) {
        String value = getString(key);
        return "1".equals(value) || Boolean.parseBoolean(value);
    }

    /**
     * On a rewarded result, adds MediaCache.rewardCredits to the adapter's credits, saves them,
     * and shows the new total. It then handles, unlocks and redraws the song at id as
     * onItemSelected does, so id must index adapter.songs. Otherwise only a failure toast is
     * shown.
     */
    @Override
    public void onPurchaseResult(int id, boolean rewarded) {
        if (rewarded) {
            ((LockedSongAdapter) this.data).credits.addCredits(MediaCache.rewardCredits);
            ((LockedSongAdapter) this.data).credits.save();
            Toast.makeText(((LockedSongAdapter) this.data).context, "Your Total Credit (" + ((LockedSongAdapter) this.data).credits.getTotalCredit() + ")", Toast.LENGTH_SHORT).show();
            LockedSongAdapter adapter = (LockedSongAdapter) this.data;
            adapter.mediaHelper.handleItem(adapter.songs.get(id));
            adapter.songs.get(id).unlocked = Boolean.TRUE;
            adapter.notifyItemChanged(id);
        } else {
            Toast.makeText(((LockedSongAdapter) this.data).context, "Display Failed", Toast.LENGTH_SHORT).show();
        }
    }

    public CryptoConfig getAdConfig() {
        return null;
    }

    /**
     * A plain cast of data; it throws ClassCastException if this instance holds anything else.
     */
    public SessionConfig getConfig() {
        return (SessionConfig) this.data;
    }

    /**
     * Works only when the insets differ from those last stored on the layout, so equal insets
     * dispatched again cause no relayout. It stores the new insets and flags the status-bar
     * background. The insets object is returned as it was received.
     */
    @Override
    public WindowInsetsState onApplyWindowInsets(View v, WindowInsetsState insets) {
        CoordinatorLayout layout = (CoordinatorLayout)this.data;
        if (!Objects.equals(layout.mLastInsets, insets)) {
            layout.mLastInsets = insets;
            // mDrawStatusBarBackground records whether a top system inset exists, for example a
            // status bar 24 px high.
            boolean isTopInset = insets.getSystemWindowInsetTop() > 0;
            layout.mDrawStatusBarBackground = isTopInset;
            // Drawing is skipped only when nothing would be painted: a 0 px top inset and no
            // background drawable give true, while any top inset or a background keeps onDraw
            // running.
            boolean willNotDraw = !layout.mDrawStatusBarBackground && layout.getBackground() == null;
            layout.setWillNotDraw(willNotDraw);
            InsetsImpl value = insets.impl;
            if (!value.isConsumed()) {
                int childCount = layout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = layout.getChildAt(i);
                    boolean fitsSystemWindows = childAt.getFitsSystemWindows();
                    if (fitsSystemWindows && ((ChildLayoutParams) childAt.getLayoutParams()).behavior != null && value.isConsumed()) {
                        break;
                    }
                }
            }
            // Asked for on every change, so children are measured again against the new insets.
            layout.requestLayout();
        }
        return insets;
    }

    /**
     * Returns null for a missing or empty value and for text that is not a base-10 int, logging a
     * warning only in that last case. "42" gives 42, while "4.2" and "3000000000", which overflows
     * int, give null.
     */
    public Integer getInt(String key) {
        String value = this.getString(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value);
            }
            catch (NumberFormatException e) {
                String name = NotificationParams.stripPrefix(key);
                StringBuilder sb = new StringBuilder();
                sb.append("Couldn't parse value of ");
                sb.append(name);
                sb.append("(");
                sb.append(value);
                sb.append(") into an int");
                Log.w("NotificationParams", sb.toString());
            }
        }
        return null;
    }

    /**
     * Hands the collected bidding token straight to the signal callbacks held in data.
     */
    @Override
    public void onBiddingTokenCollected(String token) {
        ((SignalCallbacks)this.data).onSuccess(token);
    }

    @Override
    public void onComplete(MediaView mediaView) {
        // The completion event is dropped while the native ad has no adCallback set.
        MediationNativeAdCallback mediationNativeAdCallback = ((FacebookNativeAd) this.data).adCallback;
        if (mediationNativeAdCallback != null) {
            mediationNativeAdCallback.onVideoComplete();
        }
    }

    @Override
    public void onEnterFullscreen(MediaView mediaView) {
    }

    @Override
    public void onExitFullscreen(MediaView mediaView) {
    }

    @Override
    public void onFullscreenBackground(MediaView mediaView) {
    }

    @Override
    public void onFullscreenForeground(MediaView mediaView) {
    }

    @Override
    public void onPause(MediaView mediaView) {
    }

    @Override
    public void onPlay(MediaView mediaView) {
    }

    @Override
    public void onVolumeChange(MediaView mediaView, float f) {
    }

    /**
     * Missing or empty values give null silently; malformed text is logged and also gives null.
     * For example "[\"a\",2]" parses to a two-element array, while "a,2" is logged and yields
     * null.
     */
    public JSONArray getJsonArray(String key) {
        String value = getString(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                return new JSONArray(value);
            }
            catch (JSONException e) {
                String name = NotificationParams.stripPrefix(key);
                StringBuilder sb = new StringBuilder();
                sb.append("Malformed JSON for key ");
                sb.append(name);
                sb.append(": ");
                sb.append(value);
                sb.append(", falling back to default");
                Log.w("NotificationParams", sb.toString());
                return null;
            }
        }
        return null;
    }

    /**
     * A literal value under key wins. Otherwise key + "_loc_key" names a string resource in
     * packageName, formatted with the JSON array under key + "_loc_args" when present. For
     * example, with "gcm.n.title" empty, "gcm.n.title_loc_key" = "welcome" and
     * "gcm.n.title_loc_args" = ["5"], the result is resources.getString(id, "5"). Null is returned
     * when no literal or resource name exists, when the resource is not found, or when formatting
     * fails.
     */
    public String getLocalizedString(Resources resources, String packageName, String key) {
        String value = getString(key);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        String resourceKey = getString(key.concat("_loc_key"));
        value = null;
        if (TextUtils.isEmpty(resourceKey)) {
            return null;
        }
        int id = resources.getIdentifier(resourceKey, "string", packageName);
        // getIdentifier returns 0 when no string resource has that name, so a warning is logged
        // and null returned instead of throwing.
        if (id == 0) {
            String name = NotificationParams.stripPrefix(key.concat("_loc_key"));
            StringBuilder sb = new StringBuilder();
            sb.append(name);
            sb.append(" resource not found: ");
            sb.append(key);
            sb.append(" Default value will be used.");
            Log.w("NotificationParams", sb.toString());
            return null;
        }
        JSONArray jsonArgs = getJsonArray(key.concat("_loc_args"));
        String[] args;
        if (jsonArgs == null) {
            args = null;
        } else {
            args = new String[jsonArgs.length()];
            // optString turns each element into text, so the number 5 is passed as "5".
            for (int i = 0; i < args.length; i = i + 1) {
                args[i] = jsonArgs.optString(i);
            }
        }
        // Without an args array the resource is returned as is, with no formatting applied.
        if (args == null) {
            return resources.getString(id);
        }
        // Too few arguments for the format throws MissingFormatArgumentException; value is still
        // null at that point, so the catch returns null after the warning.
        try {
            value = resources.getString(id, args);
            return value;
        }
        catch (MissingFormatArgumentException missingArgumentException) {
            String name = NotificationParams.stripPrefix(key);
            String argsText = Arrays.toString(args);
            StringBuilder sb = new StringBuilder();
            sb.append("Missing format argument for ");
            sb.append(name);
            sb.append(": ");
            sb.append(argsText);
            sb.append(" Default value will be used.");
            Log.w("NotificationParams", sb.toString(), missingArgumentException);
            return value;
        }
    }

    public UUID getUuid() {
        return DrmSchemes.DEFAULT_UUID;
    }

    public int getSchemaVersion() {
        return 1;
    }

    /**
     * The exact key wins if present. Otherwise a key with the short "gcm.n." prefix falls back to
     * the same key under "gcm.notification."; for example "gcm.n.title" missing but
     * "gcm.notification.title" present returns the latter's value. A key present in neither form
     * gives null, as Bundle.getString does for absent keys.
     */
    public String getString(String key) {
        if (((Bundle)this.data).containsKey(key)) return ((Bundle)this.data).getString(key);
        // Keys without the short prefix have no long form, so the exact lookup is final.
        if (!key.startsWith("gcm.n.")) return ((Bundle)this.data).getString(key);
        // Falls back to the long "gcm.notification." form of the key.
        String replacedPrefix = key.startsWith("gcm.n.") ? key.replace("gcm.n.", "gcm.notification.") : key;
        // The long form is absent too, so this returns the short key's value, which is null
        // because containsKey was false above.
        if (!((Bundle)this.data).containsKey(replacedPrefix)) return ((Bundle)this.data).getString(key);
        return ((Bundle)this.data).getString(replacedPrefix);
    }

    /**
     * Logs the error, then posts an AudioEventTask with code 1 to the dispatcher's handler; with
     * no handler the event is only logged. data must be an AudioRenderer.
     */
    public void onAudioSinkError(Exception exc) {
        Diagnostics.logError("MediaCodecAudioRenderer", "Audio sink error", exc);
        EventDispatcher dispatcher = ((AudioRenderer)this.data).eventDispatcher;
        Handler handler = dispatcher.handler;
        if (handler != null) {
            handler.post(new AudioEventTask(dispatcher, exc, 1));
        }
    }

    /**
     * Copies the bundle, so keys later added to or removed from the caller's bundle do not reach
     * getString and the other readers. Type 27 matches no switch case, so the switch-based
     * callbacks take their default branches.
     */
    public NotificationParams(Bundle bundle) {
        this.type = 27;
        this.data = new Bundle(bundle);
    }

    /**
     * Pairs type 0 with a new ItemSelector built with 0, the data setItemSelected casts to.
     */
    public NotificationParams() {
        this.type = 0;
        this.data = new ItemSelector(0);
    }
}
