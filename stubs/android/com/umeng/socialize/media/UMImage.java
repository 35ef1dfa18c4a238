// A plain stand-in for the Umeng share service's image (com.umeng.socialize): a picture URL or bitmap
// handed to a share. Android's text share sheet carries no picture, so the image goes no further.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }
}
