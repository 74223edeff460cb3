// Stand-in for the ad network's client, which can't be reached here: no ad ever fills.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    public enum Type {
        HEIGHT_300
    }

    /** An empty view: no ad ever loads to render. */
    public static View render(Context context, NativeAd nativeAd, Type type, NativeAdViewAttributes attributes) {
        // Returns an empty view, unlike the ad SDK's render, which fills the view with the native
        // ad.
        return new View(context);
    }
}
