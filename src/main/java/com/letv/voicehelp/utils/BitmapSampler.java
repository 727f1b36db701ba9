/*
 * Decodes a drawable resource at reduced size in two passes. The first pass, with
 * inJustDecodeBounds set, only fills outWidth and outHeight. calculateInSampleSize turns those
 * sizes into a sample factor, and the second pass decodes the pixels with that factor.
 */
package com.letv.voicehelp.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapSampler {
    public static Bitmap decodeSampledBitmapFromResource(Resources resources, int resourceId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resourceId, options);

        options.inSampleSize = BitmapSampler.calculateInSampleSize(reqWidth, reqHeight, options);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(resources, resourceId, options);
    }

    public static int calculateInSampleSize(int reqWidth,
                                            int reqHeight, BitmapFactory.Options options) {
        final int width = options.outWidth;
        final int height = options.outHeight;
        int inSampleSize = 1;
        // Only shrinks the image, never enlarges it; for example, 1000x600 requested at 200x200
        // gives ratios 5 and 3, and the smaller, 3, is kept, so neither side drops far below the
        // request.
        if (width > reqWidth || height > reqHeight) {
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            inSampleSize = Math.min(widthRatio, heightRatio);
        }
        return inSampleSize;
    }
}
