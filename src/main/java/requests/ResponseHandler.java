package requests;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.webbridge.BackgroundTask;

import errors.ResponseError;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import responses.ResponseWrapper;

import splash.SplashHolder;

/**
 * The ad settings request: {@link #run} fetches the JSON off the main thread and posts the response
 * to the main thread as BackgroundTask case 7.
 */
public final class ResponseHandler implements Runnable {
    public final Object lock = new Object();
    public final String url;
    public SplashHolder listener;
    public final List<String> markers = new ArrayList<>();
    public ResponseError error;
    public boolean delivered;
    public volatile boolean finished;

    public ResponseHandler(String url, SplashHolder listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    public final void run() {
        ResponseWrapper response = new ResponseWrapper();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                response.result = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } finally {
                connection.disconnect();
            }
        } catch (IOException | JSONException e) {
            error = new ResponseError(e);
            response.error = error;
        }
        new Handler(Looper.getMainLooper()).post(new BackgroundTask(null, this, response, 7));
    }

    public final void markDelivered() {
        delivered = true;
    }

    /** Logs the failed fetch; the app goes on with the settings it has. */
    public final void deliverError() {
        Log.e("ResponseHandler", "Ad settings request failed: " + url, error);
    }

    public final void addMarker(String marker) {
        markers.add(marker);
    }

    /** Ends the request: the listener is dropped and hears nothing more. */
    public final void finish(String marker) {
        addMarker(marker);
        synchronized (lock) {
            listener = null;
        }
        finished = true;
    }
}
