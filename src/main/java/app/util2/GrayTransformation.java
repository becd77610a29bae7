/*
 * Glide bitmap transformation that draws the upper part of an image in grayscale and the lower
 * part in its own colors. transform copies the source into a bitmap from Glide's pool in two bands
 * split by colorRatio. updateDiskCacheKey feeds the ratio into the key, so each ratio is cached
 * apart.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

/**
 * 黑白特效
 */
public class GrayTransformation implements Transformation<Bitmap> {

    /**
     * Fraction of the height kept in color, measured from the bottom. A value of 0 grays
     * everything, and 1, the no-argument default, leaves the image unchanged.
     */
    public double colorRatio;

    public static final String ID = "com.welvidor.ivp.GrayTransformation";

    public GrayTransformation() {
        this(1);
    }

    public GrayTransformation(double ratio) {
        colorRatio = ratio;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + colorRatio).getBytes(Key.CHARSET));
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context,
                                      @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap bitmap = resource.get();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;

        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Bitmap grayBitmap = bitmapPool.get(w, h, config);

        Canvas canvas = new Canvas(grayBitmap);
        ColorMatrix saturation = new ColorMatrix();
        saturation.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(saturation));
        // With h 200 and colorRatio 0.25, the gray band covers rows 0 to 150 and r2 covers rows
        // 150 to 200. Source and destination rects match, so nothing is scaled.
        Rect r1 = new Rect(0, 0, w, (int) (h * (1 - colorRatio)));
        canvas.drawBitmap(bitmap, r1, r1, paint);
        //非灰色区域
        if (colorRatio != 0) {
            Rect r2 = new Rect(0, (int) (h * (1 - colorRatio)), w, h);
            canvas.drawBitmap(bitmap, r2, r2, new Paint());
        }
        return BitmapResource.obtain(grayBitmap, bitmapPool);
    }
}
