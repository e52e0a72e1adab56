/*
 * Launches the app through AppStart.run against a loopback server and checks what the ad settings
 * request leaves behind: the delivered flag, the markers, the stored ad units, any toast and the
 * error log. Each test serves a different body: the stub settings file, JSON whose second entry
 * lacks keys, and text that is not JSON.
 */
package app;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.settings.PrefReader;

import com.car_wallpapers_collection.Suzuki_GSX650F_Bike_Wallpapers.activities.SplashActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public final class SplashActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void launchStoresEveryListedAdUnit() throws Exception {
        SplashActivity activity = AppStart.run(context, Files.readAllBytes(Paths.get("stubs/ad_settings.json")));
        // A true delivered flag and a single "done" marker show that the response was handed over
        // and that finish ran once.
        assertTrue(activity.request.delivered);
        assertEquals(List.of("done"), activity.request.markers);
        assertEquals("sample-admob-banner", PrefReader.read(context, "admob_banner_id"));
        // Counters come back as strings, because PrefReader reads every value with getString.
        assertEquals("3", PrefReader.read(context, "admob_inter_counter"));
        assertEquals("sample-fb-native", PrefReader.read(context, "fb_native_id"));
        assertEquals("5", PrefReader.read(context, "StartAppInterstitial_counter"));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void entryMissingKeyShowsToastAndKeepsEarlierEntries() throws Exception {
        // The first entry is complete, the second has only ad_network, and the third follows it;
        // the checks below expect the first to be stored and the third not.
        String json = "{\"ad_ids\":[{\"ad_network\":\"Admob\",\"unit_type\":\"Banner\",\"placement_id\":\"b\","
                + "\"priority\":\"1\"},{\"ad_network\":\"Admob\"},{\"ad_network\":\"StartAppBanner\",\"shows\":\"1\"}]}";
        SplashActivity activity = AppStart.run(context, json.getBytes(UTF_8));
        assertEquals("Json Exception", ShadowToast.getTextOfLatestToast());
        assertEquals("b", PrefReader.read(context, "admob_banner_id"));
        assertNull(PrefReader.read(context, "StartAppBanner"));
        assertTrue(activity.request.finished);
    }

    @Test
    public void failedFetchTakesErrorPathAndFinishes() throws Exception {
        // Plain text makes the JSONObject parse throw, so run records a ResponseError, and the
        // test expects a log line under the ResponseHandler tag.
        SplashActivity activity = AppStart.run(context, "not json".getBytes(UTF_8));
        assertNotNull(activity.request.error);
        assertFalse(ShadowLog.getLogsForTag("ResponseHandler").isEmpty());
        assertEquals(List.of("done"), activity.request.markers);
        // finish clears the listener under the lock, so null here shows that the request was
        // ended.
        assertNull(activity.request.listener);
        assertNull(PrefReader.read(context, "admob_banner_id"));
    }
}
