/*
 * Runs BackgroundTask directly on the test thread, one case number per test, and checks each
 * case's effect on holders, views, WorkManager's constraint proxy receivers, an ad loader queue, a
 * report scheduler, pending view entries and a cookie cache. The five-argument form takes three
 * inputs, the case number and a flag that every test here passes as false. The four-argument form
 * takes a view, a listener and an animator.
 */
package app.webbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adlisteners.AdListener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.RoboCookieManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.work.impl.background.systemalarm.ConstraintProxy;

import callbacks.CallbackHolder;

import com.google.android.gms.internal.ads.We;
import com.google.android.gms.internal.ads.pm;

import cookies.CookieCache;
import cookies.CookieEntry;
import cookies.CookieRequest;

import cookiesync.CookieCallback;

import crashreports.CrashReportServer;

import entries.EntryRemover;
import entries.PendingEntry;

import futures.FutureResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import keys.AdKey;

import loading.AdLoader;
import loading.AdRequest;
import loading.AdResultSink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBroadcastPendingResult;
import org.robolectric.shadows.ShadowLog;

import records.AdRequestHolder;
import records.ReportPayload;

import reportdata.ReportData;

import scheduling.ReportScheduler;

import viewsupport.ViewAnimatorParams;

@RunWith(RobolectricTestRunner.class)
public final class BackgroundTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A CookieManager whose WebViews accept third-party cookies. */
    @Implements(CookieManager.class)
    public static final class AcceptingCookieManager {
        @Implementation
        protected static CookieManager getInstance() {
            return new RoboCookieManager() {
                @Override
                public boolean acceptThirdPartyCookies(WebView view) {
                    return true;
                }
            };
        }
    }

    @Test
    public void callableResultReachesHolderOnHandlerThread() {
        CallbackHolder holder = new CallbackHolder();
        Handler handler = new Handler(Looper.getMainLooper());
        // Case 1 delivers the Callable's result through the handler, so the holder stays null
        // until the main looper is idled.
        new BackgroundTask((Callable<String>) () -> "ok", holder, handler, 1, false).run();
        assertNull(holder.result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ok", holder.result);
        // A throwing Callable yields accept(null), which replaces the earlier "ok" instead of
        // leaving it in place.
        new BackgroundTask((Callable<String>) () -> {
            throw new IllegalStateException();
        }, holder, handler, 1, false).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(holder.result);
    }

    @Test
    public void listenerIsOnViewBeforeAnimatorStarts() {
        // The view must sit in an attached window, or removing it would fire no detach event.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View view = new View(activity);
        root.addView(view);
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        List<View> detached = new ArrayList<>();
        View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                detached.add(v);
            }
        };
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // Removing the view when the animation starts detaches it; the listener records that only
        // if the task registered it before starting the animator.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                root.removeView(view);
            }
        });
        // This is checked right after run: the start callback, and with it the detach, is expected
        // to fire while the task starts the animator.
        new BackgroundTask(view, new ViewAnimatorParams(), listener, animator).run();
        assertEquals(List.of(view), detached);
        assertTrue(animator.isStarted());
    }

    @Test
    public void futureValueReachesSinkAndFailureReportsReady() {
        AdResultSink sink = new AdResultSink();
        AdKey key = new AdKey();
        FutureResult<Boolean> future = new FutureResult<>();
        // A future that already holds false passes that value to the sink under the key.
        future.complete(false);
        new BackgroundTask(sink, key, future, 3, false).run();
        assertEquals(false, sink.results.get(key));
        FutureResult<Boolean> failed = new FutureResult<>();
        failed.completeExceptionally(new IllegalStateException());
        // A failed future records true for the key, so a failure reads as ready, unlike the plain
        // false above.
        new BackgroundTask(sink, key, failed, 3, false).run();
        assertEquals(true, sink.results.get(key));
    }

    /**
     * Builds an unregistered broadcast result by hand so the test can see whether case 4 finishes
     * it.
     */
    private static BroadcastReceiver.PendingResult pendingResult() {
        return new BroadcastReceiver.PendingResult(0, null, null,
                BroadcastReceiver.PendingResult.TYPE_UNREGISTERED, false, false, null, 0, 0);
    }

    private static boolean finished(BroadcastReceiver.PendingResult result) {
        return ((ShadowBroadcastPendingResult) Shadow.extract(result)).getFuture().isDone();
    }

    private int state(Class<?> proxy) {
        // Reads the enabled setting that the package manager keeps for one of WorkManager's
        // constraint proxy receivers.
        return context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, proxy));
    }

    @Test
    public void proxyExtrasToggleReceiversAndFinishBroadcast() {
        // Only three extras are set; the battery charging proxy has none and is expected to end up
        // disabled.
        Intent intent = new Intent()
                .putExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", true)
                .putExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false)
                .putExtra("KEY_NETWORK_STATE_PROXY_ENABLED", true);
        BroadcastReceiver.PendingResult result = pendingResult();
        // Case 4 enables or disables each proxy from its boolean extra, then finishes the
        // broadcast.
        new BackgroundTask(intent, context, result, 4, false).run();
        int enabled = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
        int disabled = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        assertEquals(enabled, state(ConstraintProxy.BatteryNotLowProxy.class));
        assertEquals(disabled, state(ConstraintProxy.BatteryChargingProxy.class));
        assertEquals(disabled, state(ConstraintProxy.StorageNotLowProxy.class));
        assertEquals(enabled, state(ConstraintProxy.NetworkStateProxy.class));
        assertTrue(finished(result));
        BroadcastReceiver.PendingResult failing = pendingResult();
        // A null context makes the component toggle throw, yet the result is still finished, so
        // the broadcast is ended even when the case fails.
        assertThrows(NullPointerException.class, () -> new BackgroundTask(intent, null, failing, 4, false).run());
        assertTrue(finished(failing));
    }

    @Test
    public void requestsAreQueuedWithTheirListenersInOrder() {
        AdLoader loader = new AdLoader();
        AdRequest first = new AdRequest();
        AdRequest second = new AdRequest();
        AdListener listener = new AdListener();
        new BackgroundTask(loader, first, listener, 5, false).run();
        // Case 5 submits each request to the loader's queue with its listener; a null listener is
        // kept, and the list follows the order of the calls.
        new BackgroundTask(loader, second, null, 5, false).run();
        assertEquals(List.of(Pair.create(first, listener), Pair.create(second, null)), loader.queue.entries);
    }

    @Test
    public void reportIsSentCounterResetAndDelayCappedAtOneHour() {
        // Marks the tag as loggable at debug level, for the delay lines checked below.
        ShadowLog.setLoggable("FirebaseCrashlytics", Log.DEBUG);
        CrashReportServer server = new CrashReportServer();
        // At a rate of 7500 a minute, one interval is 0.008 s. The send raises sent from 3 to 4,
        // giving an exponent of 3. The logged 0.06 s matches 0.008 times 2 cubed, which is 0.064.
        ReportScheduler scheduler = new ReportScheduler(server, 7500, 2);
        scheduler.sent = 3;
        // Five reports are counted as taken; after the send, case 6 is expected to reset the count
        // to 0.
        scheduler.limiter.counter.set(5);
        ReportPayload payload = new ReportPayload("r1");
        ReportData data = new ReportData();
        new BackgroundTask(payload, data, scheduler, 6, false).run();
        assertEquals(List.of(Pair.create(payload, data)), server.received);
        assertEquals(0, scheduler.limiter.counter.get());
        // At one report a minute, with sent going to 11, the interval is 60 s times 2 to the 10th,
        // which is 61440 s and past an hour, so the log expects the 3600 s cap.
        ReportScheduler slow = new ReportScheduler(server, 1, 2);
        slow.sent = 10;
        // The test thread is interrupted before the run whose delay is capped at an hour, so the
        // test need not sit out that delay.
        Thread.currentThread().interrupt();
        new BackgroundTask(new ReportPayload("r2"), data, slow, 6, false).run();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseCrashlytics");
        assertEquals("Delay for: 0.06 s for report: r1", logs.get(0).msg);
        assertEquals("Delay for: 3600.00 s for report: r2", logs.get(1).msg);
    }

    @Test
    public void listedEntryIsRemovedOnceAndItsStateApplied() {
        View view = new View(context);
        PendingEntry entry = new PendingEntry(new PendingEntry.Host(view), View.GONE);
        List<PendingEntry> pending = new ArrayList<>(List.of(entry));
        // Case 8 takes the entry out of the pending list and applies its visibility to the host's
        // view.
        BackgroundTask task = new BackgroundTask(pending, entry, new EntryRemover(), 8, false);
        task.run();
        assertTrue(pending.isEmpty());
        assertEquals(View.GONE, view.getVisibility());
        view.setVisibility(View.VISIBLE);
        // With the entry no longer listed, a second run leaves the restored VISIBLE untouched.
        task.run();
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void eventReachesCallbackAndIsDroppedWithoutOne() {
        AdRequestHolder holder = new AdRequestHolder();
        Map<String, String> params = Map.of("id", "7");
        // No callback is set yet, so this impression is dropped without an exception.
        new BackgroundTask(holder, "impression", params, 9, false).run();
        We callback = new We();
        holder.callback = callback;
        new BackgroundTask(holder, "click", params, 9, false).run();
        // Only the click, run after the callback field was set, is expected in its events,
        // together with the same parameter map.
        assertEquals(List.of(Pair.create("click", params)), callback.events);
    }

    @Test
    public void freshCachedEntryIsDeliveredAndStaleOneLeavesThePairWaiting() {
        CookieCache cache = new CookieCache();
        CookieEntry fresh = new CookieEntry(new Bundle(), System.currentTimeMillis() + 60000);
        // An entry under key false that expires a minute from now counts as fresh.
        cache.entries.put(false, fresh);
        CookieCallback served = new CookieCallback();
        // A non-WebView argument is looked up under false; the fresh entry is delivered at once
        // and marked as cached.
        new BackgroundTask(cache, "not a WebView", Pair.create(null, served), 10, false).run();
        assertSame(fresh, served.entry);
        assertTrue(served.fromCache);
        // An entry that expired a millisecond ago is not served: the pair is queued under false
        // and its callback stays empty.
        cache.entries.put(false, new CookieEntry(new Bundle(), System.currentTimeMillis() - 1));
        Pair<Object, CookieCallback> waiting = Pair.create(null, new CookieCallback());
        new BackgroundTask(cache, new WebView(context), waiting, 10, false).run();
        assertEquals(List.of(waiting), cache.pending.get(false));
        assertNull(waiting.second.entry);
    }

    @Test
    @Config(shadows = AcceptingCookieManager.class)
    public void webViewAcceptingThirdPartyCookiesUsesKeyTrue() {
        CookieCache cache = new CookieCache();
        Pair<Object, CookieCallback> waiting = Pair.create(null, new CookieCallback());
        // With the accepting shadow, the WebView's pair waits under true, and no list is created
        // under false.
        new BackgroundTask(cache, new WebView(context), waiting, 10, false).run();
        assertEquals(List.of(waiting), cache.pending.get(true));
        assertFalse(cache.pending.containsKey(false));
    }

    @Test
    @Config(shadows = AcceptingCookieManager.class)
    public void cookieSyncHandsCallbackAnEntryForTheRequest() {
        Bundle extras = new Bundle();
        extras.putString("query", "cars");
        CookieCallback callback = new CookieCallback();
        // The entry is expected to carry both the query and the accept flag, to expire in the
        // future and not to come from the cache, as CookieSync.send builds it.
        new BackgroundTask(new CookieRequest(context, new WebView(context)), extras, callback, 11, false).run();
        // The flag lands in the caller's own Bundle, not only in the entry's extras.
        assertTrue(extras.getBoolean("accept_3p_cookie"));
        assertTrue(callback.entry.extras.getBoolean("accept_3p_cookie"));
        assertEquals("cars", callback.entry.extras.getString("query"));
        assertTrue(callback.entry.expiresAt > System.currentTimeMillis());
        assertFalse(callback.fromCache);
    }

    @Test
    public void reporterIsSentBaseParametersWithActionAndPairs() {
        pm reporter = new pm();
        reporter.a.put("id", "7");
        // Three pairs: a usable one, one with an empty key and one with a null value.
        Pair[] pairs = {Pair.create("x", "1"), Pair.create("", "2"), Pair.create("y", null)};
        new BackgroundTask(reporter, "click", pairs, 12, false).run();
        // Only the usable pair is expected in the sent map, next to the id and the action.
        assertEquals(Map.of("id", "7", "action", "click", "x", "1"), reporter.sent.get(0));
        // Afterward the reporter's own map still holds just the id, so the action and the pairs
        // were not added to it.
        assertEquals(Map.of("id", "7"), reporter.a);
    }
}
