package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import app.core.Logger2;

import base.CommonData;

import com.welvidor.natives.ivp.sdk.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class HtmlImageGetter implements Html.ImageGetter {
    public Context context;

    public HtmlImageGetter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable = null;
        Logger2.debug(source);
        // Despite its name, this flag ends up true only for images loaded from the bundled asset
        // path. It is what picks the wide bounds below.
        boolean isResource = true;
        if (source.toLowerCase().contains("gold.png")) {//请优先处理这个场景
            isResource = false;
            drawable = context.getResources().getDrawable(R.drawable.icon_gold);

        } else if (source.toLowerCase().contains("file://")) {
            isResource = false;
            //file已打包到apk中
            if (source.toLowerCase().contains("file:///android_asset/imifun/")) {
                isResource = true;
                try {
                    source = source.replace("file:///android_asset/", "");
                    InputStream is = context.getAssets().open(source);
                    drawable = Drawable.createFromStream(is, null);
                    is.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    source = source.replace("file://", "");
                    FileInputStream fis = new FileInputStream(new File(source));
                    Bitmap bitmap = BitmapFactory.decodeStream(fis);
                    fis.close();
                    drawable = new BitmapDrawable(context.getResources(), bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (source.toLowerCase().contains("/")) {//resId 是硬盘路径
            isResource = false;
            try {
                FileInputStream fis = new FileInputStream(new File(source));
                Bitmap bitmap = BitmapFactory.decodeStream(fis);
                fis.close();
                drawable = new BitmapDrawable(context.getResources(), bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {//仅资源
            isResource = false;
            // If the src does not parse as an integer, resId stays -1 and no drawable is loaded.
            int resId = -1;
            try {
                resId = Integer.valueOf(source);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (resId != -1)
                drawable = context.getResources().getDrawable(resId);
        }
        if (drawable != null) {
            // The sizes are in dp. Example: at density 2.0, h = 24 px, and asset images get w = 52
            // px (26x12 dp), while every other source gets a 24x24 square.
            int h = (int) (12 * CommonData.screenDensity);
            if (isResource) {
                int w = (int) (26 * CommonData.screenDensity);
                drawable.setBounds(0, 0, w, h);
            } else {
                drawable.setBounds(0, 0, h, h);
            }
        }
        return drawable;
    }
}
