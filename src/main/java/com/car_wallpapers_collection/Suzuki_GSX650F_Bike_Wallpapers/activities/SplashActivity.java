package com.car_wallpapers_collection.Suzuki_GSX650F_Bike_Wallpapers.activities;

import android.app.Activity;
import android.os.Bundle;

import app.settings.PrefReader;

import requests.ResponseHandler;

import splash.SplashHolder;

/**
 * The launcher. Fetches the ad settings JSON off the main thread; BackgroundTask case 7 stores its
 * ad units in the preferences on the main thread.
 */
public final class SplashActivity extends Activity {
    /** The setting that holds the ad settings URL. */
    public static final String URL_KEY = "ad_settings_url";
    /** Used while the setting is unset: a server on this machine. */
    public static final String DEFAULT_URL = "http://127.0.0.1:8080/ad_settings.json";
    public ResponseHandler request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = PrefReader.read(this, URL_KEY);
        request = new ResponseHandler(url == null ? DEFAULT_URL : url, new SplashHolder(this));
        new Thread(request).start();
    }
}
