package splash;

import com.car_wallpapers_collection.Suzuki_GSX650F_Bike_Wallpapers.activities.SplashActivity;

/** The splash screen's listener for its ad settings request. */
public final class SplashHolder {
    public final SplashActivity activity;

    public SplashHolder(SplashActivity activity) {
        this.activity = activity;
    }
}
