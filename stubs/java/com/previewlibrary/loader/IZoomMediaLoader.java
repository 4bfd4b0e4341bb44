// Stand-in for the image preview library (com.previewlibrary.loader.IZoomMediaLoader): how the
// preview loads its images.
package com.previewlibrary.loader;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public interface IZoomMediaLoader {

    /** Loads the image at path into imageView. */
    void displayImage(@NonNull Context context, @NonNull String path, @NonNull ImageView imageView);

    /** Frees the loader's memory cache. */
    void clearMemory(@NonNull Context context);
}
