/*
 * Runs one of several deferred jobs, chosen by kind, using three untyped slots (first, second,
 * third) that each branch casts to the types it expects. A caller builds the task with a
 * constructor, or fills the public slots afterwards, then posts it to a Handler or executor; slots
 * of the wrong type for a kind make run throw ClassCastException. Kinds 0 through 11 have their
 * own branches, and every other value reaches the default branch. The jobs range from script
 * evaluation, view animation and broadcast work to report pacing, response delivery, cookie
 * lookups and event forwarding.
 */
package app.webbridge;

import adlisteners.AdListener;

import splash.SplashHolder;

import viewsupport.ViewHelper;
import viewsupport.ViewAnimatorParams;

import logging.Logger;

import keys.AdKey;

import loading.AdLoader;
import loading.AdRequest;
import loading.AdResultSink;

import records.AdRequestHolder;
import records.ReportPayload;

import reportdata.ReportData;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.work.impl.background.systemalarm.ConstraintProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import callbacks.CallbackHolder;

import components.ComponentToggler;

import com.car_wallpapers_collection.Suzuki_GSX650F_Bike_Wallpapers.activities.SplashActivity;
import com.google.android.gms.internal.ads.Y9;
import com.google.android.gms.internal.ads.pm;
import com.google.android.gms.internal.ads.ry;
import com.google.android.gms.internal.ads.t6_2;

import cookiesupport.CookieManagerHelper;

import cookiesync.CookieCallback;
import cookiesync.CookieSync;

import adrequests.RequestBundle;
import adrequests.RequestWrapper;

import errors.ResponseError;

import futures.FutureResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;

import entries.PendingEntry;
import entries.EntryRemover;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import requests.ResponseHandler;

import responses.ResponseWrapper;

import scheduling.ReportScheduler;

import cookies.CookieCache;
import cookies.CookieEntry;
import cookies.CookieRequest;

public final class BackgroundTask implements Runnable {
    /**
     * Selects the branch in run; it is final, so one task object always does the same job.
     */
    public final int kind;
    /**
     * The three slots carry the arguments; their meaning and type depend on kind, and the
     * constructors differ in the order they assign them.
     */
    public Object first;
    public Object second;
    public Object third;

    /**
     * Leaves all three slots null; the public slots must be filled before run, since every branch
     * reads at least one of them and casts or dereferences it.
     */
    public BackgroundTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        // callResult stays null when the callable in case 1 throws, and thirdPartyAccepted stays
        // false in case 10 unless both a WebView and a CookieManager are present.
        Object callResult = null;
        boolean thirdPartyAccepted = false;
        switch (this.kind) {
            case 0:
                ((OmidBridge) this.third).getClass();
                // The getClass call above throws NullPointerException when third is null; the
                // static evaluate then runs the script on the current thread, which
                // OmidBridge.callMethod arranges by posting this task to the view's handler.
                OmidBridge.evaluate((WebView) this.first, (String) this.second);
                return;
            case 1:
                try {
                    // Any exception from the callable is swallowed, so the callback is still
                    // posted, carrying null.
                    callResult = ((Callable) this.first).call();
                } catch (Exception ignored) {
                }
                CallbackHolder callbackHolder = (CallbackHolder) this.second;
                // The result, the callback holder and the constant 9 are wrapped into a Runnable
                // and posted to the Handler in third, so delivery happens on that Handler's thread
                // rather than this one.
                ry resultTask = new ry(callbackHolder, 9, callResult);
                Handler handler = (Handler) this.third;
                handler.post(resultTask);
                return;
            case 2:
                View.OnAttachStateChangeListener listener = (View.OnAttachStateChangeListener) this.second;
                View target = (View) this.first;
                // The listener is attached before the animator starts, matching the order in which
                // the case 2 constructor stores them: view, listener, animator.
                ViewHelper.attachListener(target, listener);
                ValueAnimator animator = (ValueAnimator) this.third;
                animator.start();
                return;
            case 3:
                // Defaults to true so that, if waiting is interrupted or the future fails, the
                // sink still receives true for the key.
                boolean ready = true;
                try {
                    ready = (Boolean) ((FutureResult) this.third).get();
                } catch (InterruptedException | ExecutionException ignored) {
                }
                AdResultSink adLoadSink = (AdResultSink) this.first;
                AdKey adKey = (AdKey) this.second;
                adLoadSink.onResult(adKey, ready);
                return;
            case 4:
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.third;
                Intent intent = (Intent) this.first;
                Context context = (Context) this.second;
                try {
                    // Missing extras read as false, so a proxy's flag is false unless the
                    // broadcast sets it; an intent carrying only the network extra as true passes
                    // true for NetworkStateProxy and false for the other three.
                    boolean booleanExtra = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    boolean booleanExtra2 = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    boolean booleanExtra3 = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    boolean booleanExtra4 = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    StringBuilder sb = new StringBuilder("Updating proxies: (BatteryNotLowProxy (");
                    sb.append(booleanExtra);
                    sb.append("), BatteryChargingProxy (");
                    sb.append(booleanExtra2);
                    sb.append("), StorageNotLowProxy (");
                    sb.append(booleanExtra3);
                    sb.append("), NetworkStateProxy (");
                    sb.append(booleanExtra4);
                    sb.append("), ");
                    Logger.get().debug(ConstraintProxyUpdateReceiver.TAG, sb.toString());
                    ComponentToggler.setComponentEnabled(context, ConstraintProxy.BatteryNotLowProxy.class, booleanExtra);
                    ComponentToggler.setComponentEnabled(context, ConstraintProxy.BatteryChargingProxy.class, booleanExtra2);
                    ComponentToggler.setComponentEnabled(context, ConstraintProxy.StorageNotLowProxy.class, booleanExtra3);
                    ComponentToggler.setComponentEnabled(context, ConstraintProxy.NetworkStateProxy.class, booleanExtra4);
                    return;
                } finally {
                    // The finally block finishes the asynchronous broadcast even if logging or a
                    // toggle throws; the return inside try still passes through it.
                    pendingResult.finish();
                }
            case 5:
                AdLoader adLoader = (AdLoader) this.first;
                AdRequest request = (AdRequest) this.second;
                AdListener adListener = (AdListener) this.third;
                // The request and listener are handed to the loader's queue; this task does no
                // loading itself.
                adLoader.queue.submit(request, adListener);
                return;
            case 6:
                ReportScheduler scheduler = (ReportScheduler) this.third;
                ReportPayload payload = (ReportPayload) this.first;
                ReportData reportData = (ReportData) this.second;
                // The report is sent first, then the limiter's counter is reset to zero, then this
                // thread waits before returning.
                scheduler.sendReport(payload, reportData);
                scheduler.limiter.counter.set(0);
                // Milliseconds per report at the given rate per minute: a rate of 10 gives 6000
                // ms. A rate of zero gives Infinity, which the cap below turns into one hour.
                double perReport = 60000.0 / scheduler.rate;
                double exponent = scheduler.backoffExponent();
                // Exponential backoff, capped at one hour
                double delayMillis = Math.min(3600000.0, Math.pow(scheduler.base, exponent) * perReport);
                double seconds = delayMillis / 1000.0d;
                String reportId = payload.reportId;
                StringBuilder sb2 = new StringBuilder("Delay for: ");
                // Locale.US keeps a dot as the decimal separator whatever the device locale.
                sb2.append(String.format(Locale.US, "%.2f", Double.valueOf(seconds)));
                sb2.append(" s for report: ");
                sb2.append(reportId);
                String delayMessage = sb2.toString();
                // The message is built every time but only written when debug logging is enabled
                // for that tag.
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", delayMessage, null);
                }
                try {
                    // Sleeping blocks the running thread for the whole delay; an interrupt ends
                    // the wait early and the task simply returns.
                    Thread.sleep((long) delayMillis);
                } catch (InterruptedException ignored) {
                }
                return;
            case 7:
                ((ResponseHandler) this.first).markDelivered();
                // The handler is marked delivered before either the success or the error path
                // runs.
                ResponseWrapper responseWrapper = (ResponseWrapper) this.second;
                ResponseError responseError = responseWrapper.error;
                // A null error means a successful result; the listener is read under the handler's
                // lock so it is seen consistently with code that sets it under the same lock, and
                // a null listener drops the result without writing any settings.
                if (responseError == null) {
                    ResponseHandler requestHandler = (ResponseHandler) this.first;
                    SplashHolder splashHolder;
                    synchronized (requestHandler.lock) {
                        splashHolder = requestHandler.listener;
                    }
                    if (splashHolder != null) {
                        JSONObject json = responseWrapper.result;
                        SplashActivity splashActivity = splashHolder.activity;
                        splashActivity.getClass();
                        // Stores the ad unit settings of every listed network in the preferences
                        try {
                            // A missing ad_ids array or a missing field in any entry throws
                            // JSONException, which ends the loop: settings from earlier entries
                            // stay written, later entries are skipped, and a short toast is shown.
                            JSONArray adIds = json.getJSONArray("ad_ids");
                            for (int index = 0; index < adIds.length(); index++) {
                                JSONObject adEntry = adIds.getJSONObject(index);
                                // Branches are tried in order and the first match wins; an entry
                                // whose network and unit type fit none of them is skipped.
                                // Interstitial entries also carry a counter, and the branches
                                // keyed only by network read a shows field instead of placement
                                // and priority.
                                if (adEntry.getString("ad_network").equals("Admob")
                                        && adEntry.getString("unit_type").equals("Banner")) {
                                    com.bumptech.glide.c_2.l(splashActivity, "admob_banner_id",
                                            adEntry.getString("placement_id"));
                                    com.bumptech.glide.c_2.l(splashActivity, "admob_banner_priority",
                                            adEntry.getString("priority"));
                                } else if (adEntry.getString("ad_network").equals("Admob")
                                        && adEntry.getString("unit_type").equals("Interstitial")) {
                                    com.bumptech.glide.c_2.l(splashActivity, "admob_inter_id",
                                            adEntry.getString("placement_id"));
                                    com.bumptech.glide.c_2.l(splashActivity, "admob_inter_priority",
                                            adEntry.getString("priority"));
                                    com.bumptech.glide.c_2.l(splashActivity, "admob_inter_counter",
                                            adEntry.getString("counter"));
                                } else if (adEntry.getString("ad_network").equals("Admob")
                                        && adEntry.getString("unit_type").equals("Native")) {
                                    com.bumptech.glide.c_2.l(splashActivity, "admob_native_id",
                                            adEntry.getString("placement_id"));
                                    com.bumptech.glide.c_2.l(splashActivity, "admob_native_priority",
                                            adEntry.getString("priority"));
                                } else if (adEntry.getString("ad_network").equals("Admob")
                                        && adEntry.getString("unit_type").equals("Appopen")) {
                                    com.bumptech.glide.c_2.l(splashActivity, "admob_openapp_id",
                                            adEntry.getString("placement_id"));
                                    com.bumptech.glide.c_2.l(splashActivity, "admob_openapp_priority",
                                            adEntry.getString("priority"));
                                } else if (adEntry.getString("ad_network").equals("Admob")
                                        && adEntry.getString("unit_type").equals("Rewarded")) {
                                    com.bumptech.glide.c_2.l(splashActivity, "admob_reward_id",
                                            adEntry.getString("placement_id"));
                                    com.bumptech.glide.c_2.l(splashActivity, "admob_reward_priority",
                                            adEntry.getString("priority"));
                                } else if (adEntry.getString("ad_network").equals("StartAppBanner")) {
                                    com.bumptech.glide.c_2.l(splashActivity, "StartAppBanner",
                                            adEntry.getString("shows"));
                                } else if (adEntry.getString("ad_network").equals("StartAppInterstitial")) {
                                    com.bumptech.glide.c_2.l(splashActivity, "StartAppInterstitial",
                                            adEntry.getString("shows"));
                                    com.bumptech.glide.c_2.l(splashActivity, "StartAppInterstitial_counter",
                                            adEntry.getString("counter"));
                                } else if (adEntry.getString("ad_network").equals("StartAppRewarded")) {
                                    com.bumptech.glide.c_2.l(splashActivity, "StartAppRewarded",
                                            adEntry.getString("shows"));
                                } else if (adEntry.getString("ad_network").equals("Facebook")
                                        && adEntry.getString("unit_type").equals("Banner")) {
                                    com.bumptech.glide.c_2.l(splashActivity, "fb_banner_id",
                                            adEntry.getString("placement_id"));
                                    com.bumptech.glide.c_2.l(splashActivity, "fb_banner_priority",
                                            adEntry.getString("priority"));
                                } else if (adEntry.getString("ad_network").equals("Facebook")
                                        && adEntry.getString("unit_type").equals("Interstitial")) {
                                    com.bumptech.glide.c_2.l(splashActivity, "fb_inter_id",
                                            adEntry.getString("placement_id"));
                                    com.bumptech.glide.c_2.l(splashActivity, "fb_inter_priority",
                                            adEntry.getString("priority"));
                                    com.bumptech.glide.c_2.l(splashActivity, "fb_inter_counter",
                                            adEntry.getString("counter"));
                                } else if (adEntry.getString("ad_network").equals("Facebook")
                                        && adEntry.getString("unit_type").equals("Native")) {
                                    com.bumptech.glide.c_2.l(splashActivity, "fb_native_id",
                                            adEntry.getString("placement_id"));
                                    com.bumptech.glide.c_2.l(splashActivity, "fb_native_priority",
                                            adEntry.getString("priority"));
                                } else if (adEntry.getString("ad_network").equals("Facebook")
                                        && adEntry.getString("unit_type").equals("Rewarded")) {
                                    com.bumptech.glide.c_2.l(splashActivity, "fb_reward_id",
                                            adEntry.getString("placement_id"));
                                    com.bumptech.glide.c_2.l(splashActivity, "fb_reward_priority",
                                            adEntry.getString("priority"));
                                }
                            }
                        } catch (JSONException jsonException) {
                            Toast.makeText(splashActivity, "Json Exception", Toast.LENGTH_SHORT).show();
                            jsonException.printStackTrace();
                        }
                    }
                } else {
                    // On an error only the handler's error path runs and no ad settings are
                    // written; the intermediate check below still runs in both cases.
                    ResponseHandler failedHandler = (ResponseHandler) this.first;
                    failedHandler.deliverError();
                }
                // Only a non-intermediate response finishes the request with "done"; an
                // intermediate one just adds a marker.
                if (((ResponseWrapper) this.second).intermediate) {
                    ((ResponseHandler) this.first).addMarker("intermediate-response");
                } else {
                    ((ResponseHandler) this.first).finish("done");
                }
                // The completion in third is optional and runs after the request has been finished
                // or marked.
                Runnable completion = (Runnable) this.third;
                if (completion != null) {
                    completion.run();
                    return;
                }
                return;
            case 8:
                List pendingList = (List) this.first;
                PendingEntry pendingEntry = (PendingEntry) this.second;
                // The entry is removed and passed on only while it is still in the list, so a
                // second run for the same entry does nothing.
                if (pendingList.contains(pendingEntry)) {
                    pendingList.remove(pendingEntry);
                    ((EntryRemover) this.third).getClass();
                    // The getClass call above throws when no remover is set; the entry's host view
                    // and state then go to t6_2.a.
                    t6_2.a(pendingEntry.host.view, pendingEntry.state);
                    return;
                }
                return;
            case 9:
                AdRequestHolder adRequestHolder = (AdRequestHolder) this.first;
                Y9 eventCallback = adRequestHolder.callback;
                // With no callback set on the holder, the event name and parameters are dropped.
                if (eventCallback != null) {
                    String eventName = (String) this.second;
                    Map eventParams = (Map) this.third;
                    eventCallback.a(eventName, eventParams);
                    return;
                }
                return;
            case 10:
                CookieCache cookieCache = (CookieCache) this.first;
                cookieCache.getClass();
                Object cookieTarget = this.second;
                // Only a WebView target can have its third-party cookie setting checked; any other
                // target, or no CookieManager, leaves the key false.
                if (cookieTarget instanceof WebView) {
                    CookieManager cookieManager = CookieManagerHelper.getCookieManager();
                    if (cookieManager != null) {
                        WebView webView = (WebView) cookieTarget;
                        thirdPartyAccepted = cookieManager.acceptThirdPartyCookies(webView);
                    }
                }
                // The cache and the pending lists are both keyed by that boolean, so WebViews that
                // accept and refuse third-party cookies never share an entry.
                Boolean acceptedKey = thirdPartyAccepted;
                CookieEntry cachedEntry = cookieCache.entries.get(acceptedKey);
                Pair pendingPair = (Pair) this.third;
                if (cachedEntry != null) {
                    // A cached entry is reused only while expiresAt is later than now: one
                    // expiring 5000 ms from now is delivered at once, marked as coming from the
                    // cache, while one expiring now or earlier is handled like a miss.
                    if (cachedEntry.expiresAt > System.currentTimeMillis()) {
                        boolean fromCache = true;
                        cookieCache.deliver(cachedEntry, pendingPair, fromCache);
                        return;
                    }
                }
                // On a miss the pending pair is queued under the same key; the list is created on
                // first use and later requests append to it.
                List<Pair> pendingRequests = cookieCache.pending.get(acceptedKey);
                if (pendingRequests == null) {
                    pendingRequests = new ArrayList<>();
                    cookieCache.pending.put(acceptedKey, pendingRequests);
                }
                pendingRequests.add(pendingPair);
                return;
            case 11:
                CookieRequest cookieRequest = (CookieRequest) this.first;
                cookieRequest.getClass();
                CookieManager requestCookieManager = CookieManagerHelper.getCookieManager();
                boolean acceptThirdPartyCookies = false;
                if (requestCookieManager != null) {
                    acceptThirdPartyCookies = requestCookieManager.acceptThirdPartyCookies(cookieRequest.webView);
                }
                Bundle extras = (Bundle) this.second;
                // The flag is written into the caller's Bundle itself, not a copy, and is false
                // when no CookieManager is available.
                extras.putBoolean("accept_3p_cookie", acceptThirdPartyCookies);
                RequestWrapper requestWrapper = new RequestWrapper(new RequestBundle(0).addExtras(extras));
                CookieCallback cookieCallback = (CookieCallback) this.third;
                // The extras are wrapped in a request built with 0, then sent with the cookie
                // request's context and the callback from third.
                CookieSync.send(cookieRequest.context, requestWrapper, cookieCallback);
                return;
            default:
                pm reporter = (pm) this.first;
                reporter.getClass();
                // The base parameters are copied into a new map so the additions below leave
                // reporter.a unchanged.
                ConcurrentHashMap map = new ConcurrentHashMap(reporter.a);
                String action = (String) this.second;
                // An empty or null action is not added; TextUtils.isEmpty treats null as empty,
                // which also keeps nulls out of the ConcurrentHashMap, which rejects them.
                if (!TextUtils.isEmpty(action)) {
                    map.put("action", action);
                }
                for (Pair pair : (Pair[]) this.third) {
                    String key = (String) pair.first;
                    String value = (String) pair.second;
                    // Pairs with an empty or null key or value are skipped, and later pairs
                    // overwrite earlier keys, including action; action "tap" with pairs (id, 7)
                    // and (note, "") yields action=tap and id=7.
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        map.put(key, value);
                    }
                }
                reporter.a(map, false);
                return;
        }
    }

    /**
     * The arguments come in the order third, first, second; OmidBridge builds its case 0 task
     * through this constructor.
     */
    public BackgroundTask(Object third, Object first, Object second, int kind) {
        this.kind = kind;
        this.third = third;
        this.first = first;
        this.second = second;
    }

    /**
     * Assigns the slots in plain first, second, third order, for callers that pass them that way.
     */
    public BackgroundTask(Object first, Object second, Object third, int kind, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Builds the case 2 task, storing the view, listener and animator in the slots that branch
     * reads.
     */
    public BackgroundTask(View view, ViewAnimatorParams params, View.OnAttachStateChangeListener listener, ValueAnimator animator) {
        this.kind = 2;
        this.first = view;
        this.second = listener;
        this.third = animator;
    }
}
