package app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import app.settings.PrefReader;

import com.bumptech.glide.c_2;
import com.car_wallpapers_collection.Suzuki_GSX650F_Bike_Wallpapers.activities.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as Android would, under Robolectric: serves the ad settings JSON on loopback as
 * the stand-in for the ad settings server, points the app's URL setting at it, launches the
 * manifest's launcher activity and prints the settings that the app stored. Not one of the tests:
 * {@code mvn -B test -Dtest=AppStart [-Dsettings.json=FILE]}.
 */
@RunWith(RobolectricTestRunner.class)
public final class AppStart {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        run(context, Files.readAllBytes(Paths.get(System.getProperty("settings.json", "stubs/ad_settings.json"))));
        for (String key : new TreeSet<>(PreferenceManager.getDefaultSharedPreferences(context).getAll().keySet())) {
            if (!key.equals(SplashActivity.URL_KEY)) {
                System.out.println(key + " = " + PrefReader.read(context, key));
            }
        }
    }

    /** Serves body on a free loopback port, launches the app at it and waits until its request ends. */
    public static SplashActivity run(Context context, byte[] body) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            c_2.l(context, SplashActivity.URL_KEY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends Activity> launcher =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            SplashActivity activity = (SplashActivity) Robolectric.buildActivity(launcher, launch).setup().get();
            for (int i = 0; i < 500 && !activity.request.finished; i++) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
            return activity;
        } finally {
            server.stop(0);
        }
    }
}
