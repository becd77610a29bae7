/*
 * Static helpers around Glide and Bitmap for showing and handling images. Most methods start a
 * Glide request bound to the given Context and deliver it into an ImageView; they differ only in
 * crop, rounding, grayscale, placeholder and cache options. The Safe variants and a few others
 * catch exceptions and print them instead of throwing. Other helpers decode a base64 data string,
 * compress a Bitmap to bytes, block on Glide for a Bitmap or a cached File, and write a PNG into
 * the external cache directory.
 */
package app.dalnelin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

import com.bumptech.glide.load.DecodeFormat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutionException;

import app.core.Logger3;
import api2.UrlBuilder;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import app.util2.GrayTransformation;

public class BitmapHelper {
    public static final String TAG = "BitmapHelper";


    /**
     * Decodes only the text between the first and second comma as base64, so
     * "data:image/png;base64,XYZ" decodes "XYZ". A string without a comma, a null string and bad
     * base64 are all caught and give null, and so do bytes that BitmapFactory cannot decode.
     */
    public static Bitmap decodeBase64Image(String data) {
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = android.util.Base64.decode(data.split(",")[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static byte[] toPngBytes(Bitmap bitmap) {
        // PNG is lossless, so Android ignores the quality value for this format.
        int quality = 100;
        return compressBitmap(bitmap, Bitmap.CompressFormat.PNG, quality);
    }

    public static byte[] compressBitmap(
            Bitmap bitmap, Bitmap.CompressFormat format, int quality
    ) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Returns whatever compress wrote to the stream, so a compression that writes nothing
        // yields an empty array rather than null.
        bitmap.compress(format, quality, output);
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void warmGlideCache(Context context) {
        // Glide only allows clearDiskCache off the main thread, which is why it runs on a new
        // thread; this method returns before the clearing finishes.
        new Thread(() -> com.bumptech.glide.Glide.get(context).clearDiskCache()).start();
    }

    public static void loadUrlWithPlaceholder(Context context, ImageView imageView, String url) {
        // Grayscale is applied before the circle crop, so the result is a gray circular image with
        // no placeholder.
        com.bumptech.glide.Glide.with(context).load(url).transform(new GrayTransformation(),
                new CircleCrop()
        ).into(imageView);
    }

    public static void loadResource(Context context, ImageView imageView, int url) {
        // The int argument is passed to Glide as a resource id and shown circle-cropped.
        com.bumptech.glide.Glide.with(context).load(url).circleCrop().into(imageView);
    }


    public static void loadUrlSized(Context context, ImageView imageView, String url, int size) {
        try {
            // size is used as both the placeholder and the error image, so it must be a drawable
            // resource id. dontAnimate drops the crossfade, and an exception while starting the
            // request is printed rather than rethrown.
            com.bumptech.glide.Glide.with(context).load(url).circleCrop().placeholder(size).error(size).dontAnimate().into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadUrl(Context context, ImageView imageView, String url) {
        com.bumptech.glide.Glide.with(context).load(url).circleCrop().into(imageView);
    }


    public static void loadUrlSizedNoFade(
            Context context, ImageView imageView, String url, int size
    ) {
        // Uses the same placeholder and error rule as loadUrlSized, but without dontAnimate and
        // without catching exceptions.
        com.bumptech.glide.Glide.with(context).load(url).placeholder(size).error(size).circleCrop().into(imageView);
    }

    public static void loadResourceArgb(Context context, ImageView imageView, int url) {
        // asGif decodes the source as an animated GIF, and ARGB_8888 keeps full alpha. DATA caches
        // only the fetched source bytes on disk, not the decoded result.
        com.bumptech.glide.Glide.with(context).asGif()
                .load(url)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                .into(imageView);
    }

    public static void loadUrlArgb(Context context, ImageView imageView, String url) {
        com.bumptech.glide.Glide.with(context).asGif()
                .load(url)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                .into(imageView);
    }


    public static void loadLocalResource(Context context, ImageView imageView, int id) {
        loadUrlSafe(context, imageView, UrlBuilder.getGiftPngUrl(id));
    }

    public static void loadServerUrl(Context context, ImageView imageView, String id) {
        // The name is appended to UrlBuilder's gift directory string as is, with no separator
        // added.
        loadUrlSafe(context, imageView, UrlBuilder.getGiftPngDir() + id);
    }

    public static void loadUrlSafe(Context context, ImageView imageView, String url) {
        try {
            com.bumptech.glide.Glide.with(context).load(url).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadUrlSizedSafe(
            Context context, ImageView imageView, String url, int size
    ) {
        try {
            // size is the drawable resource id for the placeholder and error image; no crop is
            // applied.
            com.bumptech.glide.Glide.with(context).load(url).placeholder(size).error(size).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadUrlSafeNoAnim(Context context, ImageView imageView, String url) {
        try {
            // Bypasses both the disk and the memory cache, so every call fetches the URL again and
            // keeps nothing for later calls.
            com.bumptech.glide.Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void loadRoundedPlaceholder(
            Context context, ImageView imageView, int radius, String url
    ) {
        // CenterCrop runs before rounding, so the corners are cut on the already cropped image;
        // the 0 is the corner margin.
        com.bumptech.glide.Glide.with(context).load(url).transform(new CenterCrop(),
                new RoundedCornersTransformation(radius, 0)
        ).into(imageView);
    }

    public static void loadRoundedSized(
            Context context, ImageView imageView, int radius, String url, int size
    ) {
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .placeholder(size)
                .error(size)
                .transform(new RoundedCornersTransformation(radius,0))
                .into(imageView);
    }

    public static Bitmap fetchBitmap(Context context, String url) {
        try {
            // Integer.MIN_VALUE is Glide's original-size marker, so the bitmap is not scaled.
            // get() blocks, and Glide rejects it on the main thread; the catch turns that into
            // null, like any other failure.
            return com.bumptech.glide.Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static File fetchFile(Context context, String url) {
        try {
            // downloadOnly gives the File of the source data in Glide's disk cache. The blocking
            // and null-on-failure rules are the same as in fetchBitmap.
            return com.bumptech.glide.Glide.with(context)
                    .downloadOnly()
                    .load(url)
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void saveBitmapToCache(Context context, Bitmap bitmap, String name) {
        // Writes under name in the app's external cache directory and replaces any file of that
        // name. I/O errors are logged through Logger3, not thrown.
        File baseDir = context.getApplicationContext().getExternalCacheDir();

        File savedFile = new File(baseDir, name);
        Logger3.info(savedFile.getPath());
        // try-with-resources closes the stream even when compress or flush throws.
        try (FileOutputStream os = new FileOutputStream(savedFile)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            os.flush();
        } catch (Exception e) {
            Logger3.error(e.getMessage());
        }
    }
}
