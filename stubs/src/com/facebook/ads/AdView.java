// Stand-in for the ad network's client, which can't be reached here: no ad ever fills.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** An empty banner: with no listener to answer, loadAd does nothing. */
public class AdView extends View {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * Requests nothing, unlike the ad SDK's AdView, which fetches a banner and shows it in this
     * view.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
