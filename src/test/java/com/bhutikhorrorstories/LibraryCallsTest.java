/*
 * Exercises library helpers, most of them reached through NotificationParams and
 * ListenerDispatcher. Both classes are built here from many kinds of argument: a notification
 * Bundle, an audio renderer, a CoordinatorLayout, ad callbacks, a comparator, a codec or a plain
 * int. Each test builds one such object, calls it, and checks the results, in several tests
 * together with the log lines written under a fixed tag. The helpers build Bundles from key/value
 * pairs, WindowInsetsState values with given left and top insets, and mutable lists, so one
 * assertion can compare many results at once.
 */
package com.bhutikhorrorstories;

import static app.audio.ListenerDispatcher.*;
import static app.notification.NotificationParams.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.*;
import app.audio.ListenerDispatcher;
import app.notification.*;
import comparison.*;
import eval.*;
import java.util.*;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class LibraryCallsTest extends AppTest {
    /**
     * Pairs are read two at a time, so an odd count of arguments throws
     * ArrayIndexOutOfBoundsException.
     */
    private static Bundle bundle(String... kv) {
        Bundle b = new Bundle();
        for (int i = 0; i < kv.length; i += 2) b.putString(kv[i], kv[i + 1]);
        return b;
    }

    private static view.WindowInsetsState insets(int x, int y) {
        // Only the left and top system-window insets are set; right and bottom stay zero.
        return new view.WindowInsetsState(new android.view.WindowInsets.Builder().setSystemWindowInsets(android.graphics.Insets.of(x, y, 0, 0)).build());
    }

    /**
     * The array is copied into an ArrayList so the result can grow; audioSinkError and adRelays
     * add to lists made here.
     */
    private static ArrayList<Object> list(Object... o) {
        return new ArrayList<>(Arrays.asList(o));
    }

    @Test
    public void bundleValues() {
        Bundle b = bundle("gcm.notification.t", "l", "gcm.n.s", "s", "gcm.notification.s", "", "b", "TRUE", "o", "1", "e", "1a", "j", "[",
                "gcm.notification.e", "1", "google.c.a.x", "", "from", "");
        var p = new NotificationParams(b);
        // The original Bundle is cleared after construction, yet the reads below still find the
        // values and data still holds all 10 keys, so the params keep their own copy.
        b.clear();
        // gcm.n.t finds the value stored under gcm.notification.t, and gcm.n.s reads "s" even
        // though an empty gcm.notification.s is also present. getBoolean accepts "TRUE" and "1".
        // The value "1a" gives false from getBoolean and null from getInt, a missing key gives
        // null, and "[" gives no JSON array.
        assertEquals(list("l", "s", null, true, true, false, 1, null, null, null), list(p.getString("gcm.n.t"), p.getString("gcm.n.s"),
                p.getString("gcm.n.no"), p.getBoolean("b"), p.getBoolean("o"), p.getBoolean("e"), p.getInt("o"), p.getInt("no"), p.getInt("e"),
                p.getJsonArray("j")));
        var g = ShadowLog.getLogsForTag("NotificationParams");
        // Failed conversions are logged instead of thrown: first the int parse of e, then the JSON
        // array of j.
        assertTrue(g.get(0).msg.contains("of e(1a) into") && g.get(1).msg.contains("key j: ["));
        // stripPrefix removes only the short "gcm.n." form and leaves the long prefix untouched.
        assertEquals(list("t", "gcm.notification.t"), list(stripPrefix("gcm.n.t"), stripPrefix("gcm.notification.t")));
        // The copied data counts as local through gcm.notification.e set to "1"; the value "true"
        // under gcm.n.e does not.
        assertTrue(isLocalNotification((Bundle) p.data) && isLocalNotification(bundle("gcm.n.e", "1")) && !isLocalNotification(bundle("gcm.n.e", "true")));
        // Of the ten keys, only from and google.c.a.x survive filterBundle; the gcm keys and the
        // one-letter keys are all dropped.
        assertEquals(Set.of("from", "google.c.a.x"), p.filterBundle().keySet());
        assertEquals(10, ((Bundle) p.data).size());
    }

    @Test
    public void localizedString() {
        var r = context().getResources();
        String a = "com.bhutikhorrorstories", f = "fileSizeSuffix"; // android's "%1$s %2$s"
        // Each field x is resolved through x_loc_key, a string resource name in the given package,
        // formatted with the JSON array stored in x_loc_args.
        var p = new NotificationParams(bundle("t", "l", "t_loc_key", "app_name", "a_loc_key", "app_name", "x_loc_key", "no",
                "f_loc_key", f, "f_loc_args", "[\"A\",3]", "m_loc_key", f, "m_loc_args", "[]"));
        // Traced: t has a plain value, which wins over t_loc_key. a resolves app_name to "Horror
        // Stories", and no has no keys at all. x names a resource that does not exist, so it gives
        // null. f formats ["A",3] into "A 3", while m has too few arguments and gives null.
        assertEquals(list("l", "Horror Stories", null, null, "A 3", null), list(p.getLocalizedString(r, a, "t"),
                p.getLocalizedString(r, a, "a"), p.getLocalizedString(r, a, "no"), p.getLocalizedString(r, a, "x"),
                p.getLocalizedString(r, "android", "f"), p.getLocalizedString(r, "android", "m")));
        var g = ShadowLog.getLogsForTag("NotificationParams");
        // Both failures are logged: the missing resource by message, and the format error with its
        // exception attached.
        assertTrue(g.get(0).msg.contains("x_loc_key resource") && g.get(1).throwable instanceof MissingFormatArgumentException);
    }

    @Test
    public void appIdPrefs() {
        var p = context().getSharedPreferences("com.google.android.gms.appid", 0);
        p.edit().putInt("id", 1).commit();
        // Construction with the stored id 1 empties the preferences file.
        var d = new ListenerDispatcher(context());
        assertTrue(p.getAll().isEmpty());
        p.edit().putInt("id", 2).commit();
        // With id 2 the file is left alone, and clearPrefs afterwards empties it regardless of the
        // value.
        new ListenerDispatcher(context());
        assertEquals(2, p.getInt("id", 0));
        d.clearPrefs();
        assertTrue(p.getAll().isEmpty());
    }

    @Test
    public void audioAttributes() {
        // The media3 attributes, content type 1 and usage 4, come out as platform AudioAttributes
        // held in target.
        var a = (android.media.AudioAttributes) new ListenerDispatcher(new androidx.media3.common.AudioAttributes(1, 4)).target;
        assertEquals(list(1, 4), list(a.getContentType(), a.getUsage())); // speech, alarm
    }

    @Test
    public void audioSinkError() {
        // Recording the callback's thread shows that the error is delivered on the handler's
        // thread and not on the caller's.
        var t = new HandlerThread("r");
        t.start();
        var got = list();
        var e = new Exception();
        new NotificationParams(new audio.AudioRenderer(new event.EventDispatcher(new Handler(t.getLooper()), x -> got.add(list(x, Thread.currentThread())))), 0)
                .onAudioSinkError(e);
        // Idling the handler thread's looper runs the posted event before the check.
        shadowOf(t.getLooper()).idle();
        assertEquals(list(list(e, t)), got);
        // With no handler and no listener, nothing is delivered; both calls log under the
        // renderer's tag, and the second entry carries e.
        new NotificationParams(new audio.AudioRenderer(new event.EventDispatcher(null, null)), 0).onAudioSinkError(e);
        var g = ShadowLog.getLogsForTag("MediaCodecAudioRenderer");
        assertTrue(g.size() == 2 && g.get(1).throwable == e);
        t.quit();
    }

    @Test
    public void windowInsets() {
        var l = new androidx.coordinatorlayout.widget.CoordinatorLayout(context());
        var p = new NotificationParams(l, 0);
        var i = insets(0, 24);
        // Traced for the first insets, top 24: they are returned unchanged and stored as the last
        // insets. Status bar background drawing is also turned on, which clears willNotDraw.
        assertTrue(p.onApplyWindowInsets(l, i) == i && l.mLastInsets == i && l.mDrawStatusBarBackground && !l.willNotDraw());
        l.setBackground(new android.graphics.drawable.ColorDrawable());
        l.layout(0, 0, 9, 9);
        // Equal insets in a new object are ignored: the stored object stays i and no layout is
        // requested, which relies on WindowInsetsState.equals.
        p.onApplyWindowInsets(l, insets(0, 24));
        assertTrue(l.mLastInsets == i && !l.isLayoutRequested());
        // A top of 0 turns the status bar background off and requests layout; the view still draws
        // because it has a background.
        p.onApplyWindowInsets(l, insets(0, 0));
        assertTrue(!l.mDrawStatusBarBackground && !l.willNotDraw() && l.isLayoutRequested());
        l.setBackground(null);
        // With neither a background nor a status bar background left, willNotDraw turns on.
        p.onApplyWindowInsets(l, insets(5, 0));
        assertTrue(l.willNotDraw());
    }

    @Test
    public void adRelays() {
        var got = list();
        // The cast of got::add shows that SignalCallbacks has a single method; the token arrives
        // through it.
        new NotificationParams((com.google.android.gms.ads.mediation.rtb.SignalCallbacks) got::add, 0).onBiddingTokenCollected("t");
        var ad = new mediation.FacebookNativeAd();
        var p = new NotificationParams(ad, 0);
        // onComplete with no adCallback set records nothing, and after one is set, the same call
        // runs it.
        p.onComplete(null);
        ad.adCallback = () -> got.add("e");
        p.onComplete(null);
        assertEquals(list("t", "e"), got);
    }

    @Test
    public void itemSelector() {
        var d = new NotificationParams();
        d.setItemSelected(3, true);
        d.setItemSelected(5, false);
        d.setItemSelected(3, false);
        assertEquals("{3}", ((ItemSelector) d.data).selected.toString());
    }

    @Test
    public void snapshotAndEvaluate() {
        var d = new ListenerDispatcher(0);
        // The snapshot is a read-only live view: an element added to target afterwards shows in
        // it, and adding through it throws.
        var s = d.getSnapshot();
        ((Set<Object>) d.target).add(d);
        assertTrue(s.contains(d));
        assertThrows(UnsupportedOperationException.class, () -> s.add(d));
        // evaluate returns the function's result. An EvalException passes through as the same
        // object, while any other RuntimeException is wrapped in a new EvalException with an empty
        // message and the original as its cause.
        assertSame(d, d.evaluate(e -> e));
        var ee = new EvalException("", null);
        assertSame(ee, assertThrows(EvalException.class, () -> d.evaluate(e -> { throw ee; })));
        var re = new RuntimeException();
        var w = assertThrows(EvalException.class, () -> d.evaluate(e -> { throw re; }));
        assertTrue(w.getMessage().equals("") && w.getCause() == re);
    }

    @Test
    public void applySortOrName() {
        var l = list(2, 3, 1);
        // Given a comparator, apply sorts the list in place and returns the same instance.
        assertSame(l, new ListenerDispatcher(Comparator.reverseOrder(), 0).apply(l));
        assertEquals(list(3, 2, 1), l);
        // With the transcoder and 28, apply turns a name and payload pair into a NamedValue; a
        // single-element array holding an empty string is refused with IllegalArgumentException.
        var n = new ListenerDispatcher(new codec.Transcoder(), 28);
        var v = (namedvalues.NamedValue) n.apply(new Object[] {"k", new payload.Payload()});
        assertTrue(v.name.equals("k") && v.payload != null);
        assertThrows(IllegalArgumentException.class, () -> n.apply(new Object[] {""}));
    }

    @Test
    public void coerceLongs() {
        var s = new schema.Schema(List.of(new Column(ValueType.STRING), new Column(ValueType.NUMBER)));
        // Traced against a STRING, NUMBER schema: 3L stays a Long, 4L and 5L become 4.0 and 5.0,
        // and "s" is kept as is. A null or an Integer is refused with EvalException.
        assertEquals(list(3L, 4.0, 5.0, "s"), coerceValues(s, list(3L, 4L, 5L, "s")));
        assertThrows(EvalException.class, () -> coerceValues(s, list((Object) null)));
        assertThrows(EvalException.class, () -> coerceValues(s, list(1)));
    }

    @Test
    public void compareOps() {
        String r = "";
        // Each op compares 1, 2 and 3 against 2, giving three digits per op: 100 for less-than,
        // 110 for less-or-equal, 011 for greater-or-equal and 001 for greater-than.
        for (Op op : new Op[] {new LessThan(), new LessOrEqual(), new GreaterOrEqual(), new GreaterThan()})
            for (int x = 1; x < 4; x++) r += compareValues(op, (Comparable) x, (Comparable) 2) ? 1 : 0;
        assertEquals("100110011001", r);
        // An Op subclass outside the four known ones falls through the Kotlin when and throws
        // NoWhenBranchMatchedException.
        assertThrows(kotlin.NoWhenBranchMatchedException.class, () -> compareValues(new Op() {}, (Comparable) 1, (Comparable) 1));
    }

    @Test
    public void valueTypes() {
        // FlagSet(1, 3) and FlagSet(3, 1) make equal holders and wrappers, and the two sets match
        // only if hashCode agrees with equals.
        assertEquals(new HashSet<>(List.of(new ValueHolder(new FlagSet(1, 3)), new ValueWrapper(new FlagSet(1, 3)))),
                Set.of(new ValueHolder(new FlagSet(3, 1)), new ValueWrapper(new FlagSet(3, 1))));
        // Different flags make both kinds of holder unequal.
        assertFalse(new ValueHolder(new FlagSet(1)).equals(new ValueHolder(new FlagSet(3)))
                || new ValueWrapper(new FlagSet(1)).equals(new ValueWrapper(new FlagSet(3))));
    }
}
