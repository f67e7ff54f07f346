package ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the native ad service, which is not rebuilt here. It answers every request at once,
 * with no network, with a plain visible view that names the ad unit.
 */
public final class NativeAds {
    public static View load(Context context, String adUnit) {
        TextView ad = new TextView(context);
        ad.setText("Ad: " + adUnit);
        ad.setTextColor(Color.BLACK);
        ad.setBackgroundColor(0xFFFFE082);
        ad.setPadding(24, 24, 24, 24);
        return ad;
    }
}
