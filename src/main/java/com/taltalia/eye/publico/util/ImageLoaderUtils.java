package com.taltalia.eye.publico.util;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

/**
 * Loads local pictures (snapshots) into image views through Glide, skipping the caches since the
 * files are overwritten in place.
 */
public class ImageLoaderUtils {

    public static void loadImage(Activity activity, String filePath, ImageView imageView) {
        if (activity == null || activity.isFinishing() || imageView == null) return;
        Glide.with(activity).load(new File(filePath))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(imageView);
    }

    /** As loadImage, scaled down to the view's size for grid thumbnails. */
    public static void loadImageSmall(Activity activity, String filePath, ImageView imageView) {
        if (activity == null || activity.isFinishing() || imageView == null) return;
        Glide.with(activity).load(new File(filePath))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .thumbnail(0.5f)
                .into(imageView);
    }
}
