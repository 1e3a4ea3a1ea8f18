/*
 * Sets up Universal Image Loader once, with options that cache in memory and on disk, and loads
 * urls into ImageViews. Both displayImage methods call init first, so callers need no separate
 * setup step.
 */
package com.ooframework;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/** Loads images into views with Universal Image Loader. */
public class ImageManager {
    private static final ImageManager INSTANCE = new ImageManager();

    public static ImageManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Returns early once the loader is set up, so calling init many times is harmless.
        if (ImageLoader.getInstance().isInited()) return;
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).build();
        // The application context is passed in, so the loader's configuration does not keep the
        // view's Activity.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .defaultDisplayImageOptions(options).build());
    }

    public void displayImage(String url, ImageView view) {
        init(view.getContext());
        ImageLoader.getInstance().displayImage(url, view);
    }

    public void displayImage(String url, ImageView view, DisplayImageOptions options) {
        init(view.getContext());
        ImageLoader.getInstance().displayImage(url, view, options);
    }
}
