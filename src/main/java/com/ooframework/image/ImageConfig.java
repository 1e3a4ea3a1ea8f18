/*
 * Builds and caches Universal Image Loader options that round image corners.
 */
package com.ooframework.image;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.HashMap;
import java.util.Map;

public class ImageConfig {
    /**
     * One options object per radius: two calls with radius 8 get the same instance, and
     * synchronized lets threads share the map.
     */
    private static final Map<Integer, DisplayImageOptions> CACHE = new HashMap<>();

    /** Options that round the corners by radius px, cached in memory and on disk. */
    public static synchronized DisplayImageOptions createDisplayImageOptions(int radius) {
        DisplayImageOptions options = CACHE.get(radius);
        if (options == null) {
            options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                    .displayer(new RoundedBitmapDisplayer(radius)).build();
            CACHE.put(radius, options);
        }
        return options;
    }
}
