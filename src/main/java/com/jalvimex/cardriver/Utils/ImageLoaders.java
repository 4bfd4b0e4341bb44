/*
 * Lets the zoom preview load pictures and free memory, both through Glide.
 */
package com.jalvimex.cardriver.Utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.previewlibrary.loader.IZoomMediaLoader;

/**
 * Image loading for the zoom preview (GPreviewBuilder), done with Glide.
 */
public class ImageLoaders implements IZoomMediaLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    @Override
    public void clearMemory(Context c) {
        // Clears only Glide's in-memory cache; the disk cache is kept.
        Glide.get(c).clearMemory();
    }
}
