package records;

import com.google.android.gms.internal.ads.Y9;

public final class AdRequestHolder {
    /** Takes the ad events; null drops them. */
    public Y9 callback;
}
