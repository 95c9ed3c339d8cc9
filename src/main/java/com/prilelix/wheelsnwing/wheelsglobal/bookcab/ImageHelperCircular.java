package com.prilelix.wheelsnwing.wheelsglobal.bookcab;

import android.graphics.Bitmap;

// SKELETON: being written (see the open issue of its area).
public class ImageHelperCircular {
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels) {
        return bitmap;
    }

    public static Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
        return bm;
    }
}
