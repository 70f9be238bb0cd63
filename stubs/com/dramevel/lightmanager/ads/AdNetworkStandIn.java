/*
 * Stands in for the ad network's SDK that fills the banner at the bottom of the free Light Manager
 * (views.ads.CAdsFragment). That SDK and its ad server can't be had here, so this plain stand-in gives a banner view
 * that shows the word "Ad" instead of a loaded advertisement, and "destroys" it by detaching it.
 */
package com.dramevel.lightmanager.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdNetworkStandIn {

    public static final String BANNER_TEXT = "Ad";

    private AdNetworkStandIn() {
    }

    /** A banner view, 50dp high like a standard banner, ready to be added to a container. */
    public static View createBanner(Context context) {
        float dp = context.getResources().getDisplayMetrics().density;
        TextView banner = new TextView(context);
        banner.setText(BANNER_TEXT);
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.DKGRAY);
        banner.setBackgroundColor(Color.LTGRAY);
        banner.setMinHeight((int) (50 * dp));
        banner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * dp)));
        return banner;
    }

    /** Releases a banner: detaches it from its parent. */
    public static void destroyBanner(View banner) {
        if (banner != null && banner.getParent() instanceof ViewGroup)
            ((ViewGroup) banner.getParent()).removeView(banner);
    }
}
