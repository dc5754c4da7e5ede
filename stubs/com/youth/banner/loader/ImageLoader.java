/*
 * Stand-in for the banner library 1.x's ImageLoader (not served in the API that the app calls):
 * what the app implements to put one banner image into its view.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
