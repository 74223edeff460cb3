// Stand-in for the ad network's client, which can't be reached here: no ad ever fills.
package com.facebook.ads;

public enum CacheFlag {
    VIDEO
}
