/*
 * Robolectric tests for the web bridge and its neighbors. They check that a preference state picks
 * up a later write to its key in the default preferences, and that OmidBridge.evaluate skips a
 * null view or an empty script. callMethod wraps the call in a guard on window.omidBridge and runs
 * it directly, or posts it to the WebView's handler when called from another thread.
 * WakeController is a singleton whose setEnabled starts and stops the PlaybackState tick on the
 * main looper.
 */
package app.webbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import app.preferences.PreferenceState;

import com.bumptech.glide.c_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import playback.PlaybackState;

@RunWith(RobolectricTestRunner.class)
public final class BridgeTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void preferenceStateFollowsItsKey() {
        PreferenceState state = new PreferenceState(context, "admob_banner_id");
        assertNull(state.value.get());
        // The same state object, not rebuilt, must see this write to the default preferences.
        c_2.l(context, "admob_banner_id", "unit-1");
        assertEquals("unit-1", state.value.get());
    }

    @Test
    public void evaluateRunsScriptAndSkipsNullViewOrEmptyScript() {
        WebView webView = new WebView(context);
        OmidBridge.evaluate(null, "a()");
        OmidBridge.evaluate(webView, "a()");
        // The last-script check only proves the empty script was skipped; the null-view call just
        // must not throw.
        OmidBridge.evaluate(webView, "");
        assertEquals("a()", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void callMethodEvaluatesDirectlyOnWebViewThread() {
        WebView webView = new WebView(context);
        OmidBridge.INSTANCE.callMethod(webView, "init", "x", null, 5);
        // A string argument is quoted, null becomes an empty string and the number stays bare.
        assertEquals("if(window.omidBridge!==undefined){omidBridge.init(\"x\",\"\",5)}",
                shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void callMethodFromAnotherThreadPostsToWebViewHandler() throws Exception {
        Handler main = new Handler(Looper.getMainLooper());
        WebView webView = new WebView(context) {
            @Override
            public Handler getHandler() {
                return main;
            }
        };
        // The JSON text is passed through without quotes, as the expected script shows.
        Thread caller = new Thread(() -> OmidBridge.INSTANCE.callMethod(webView, "setState", "{\"a\":1}"));
        caller.start();
        caller.join();
        // The call was only posted to the handler, so nothing has run until the main looper idles.
        assertNull(shadowOf(webView).getLastEvaluatedJavascript());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("if(window.omidBridge!==undefined){omidBridge.setState({\"a\":1})}",
                shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void wakeControllerStartsAndStopsTheTick() {
        WakeController controller = WakeController.getInstance();
        assertSame(controller, WakeController.getInstance());
        controller.setEnabled(true);
        // Kept in a local because disabling sets the static field to null.
        Handler handler = PlaybackState.handler;
        assertSame(Looper.getMainLooper(), handler.getLooper());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(handler.hasCallbacks(PlaybackState.tickRunnable));
        controller.setEnabled(false);
        // Disabling both clears the handler field and removes any pending tick.
        assertNull(PlaybackState.handler);
        assertFalse(handler.hasCallbacks(PlaybackState.tickRunnable));
    }
}
