/*
 * Shows two avatars side by side as slanted trapezoids meeting along a diagonal, and reports taps
 * on either half to an OnTrapezoidListener. Work follows the layout cycle: onMeasure derives
 * viewWidth, dividerX and rightOffset, and onLayout uses them to build the drawing paths and hit
 * regions and to start both image loads. The load callbacks then install bitmap shaders and
 * redraw, and onDraw fills each path with its shader. setHostAvatar only stores the URLs, so it
 * must be called before the layout pass that should load them.
 */
package com.welvidor.natives.ivp.widget;

import com.bumptech.glide.request.transition.Transition;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.core.ScreenUtil;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.target.CustomTarget;

public class TrapezoidView extends AppCompatImageView {

    public static final String TAG = "TrapezoidView";

    public int viewWidth;
    public int viewHeight;
    // 右半部分偏移距离
    public int rightOffset;
    // 中间分界线 x 坐标
    public int dividerX;
    // 倾斜宽度
    public int slantWidth;

    /**
     * Half-gap in pixels on each side of the diagonal: the left shape stops 2 px before it and the
     * right hit shape starts 2 px after it, leaving a 4 px strip that belongs to neither region.
     */
    public final int overlap = 2;

    // 左边点击区域
    public Region leftRegion;
    // 右边点击区域
    public Region rightRegion;

    public final Context context;

    /**
     * Values returned by hitTest; -1 means the point is in neither half.
     */
    public final int leftFlag = 0;
    public final int rightFlag = 1;

    // 头像路径
    public Path leftPath;
    /**
     * Right half's shape in view coordinates, used only to fill rightRegion.
     */
    public Path rightHitPath;
    public Path rightPath; // 坐标和点击区域不一致, 用于绘制右半边头像

    public Paint paint;

    // 头像资源
    public Bitmap leftBitmap;
    public Bitmap rightBitmap;
    public BitmapShader leftShader;
    public BitmapShader rightShader;

    /**
     * 左右头像加载位置
     */
    public String leftAvatarUrl;
    /**
     * Read only by loadAvatars, so a change takes effect at the next layout pass.
     */
    public String rightAvatarUrl;

    public OnTrapezoidListener listener;

    /**
     * Half under the most recent ACTION_DOWN, or -1 when no press is active; cleared on up and
     * cancel.
     */
    public int pressedFlag = -1;

    public TrapezoidView(Context context) {
        this(context, null);
    }

    public TrapezoidView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrapezoidView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // 使用软件绘制
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // slantWidth is the horizontal run the diagonal is built from; the height is fixed at
        // 160dp whatever the layout asks for.
        slantWidth = ScreenUtil.dpToPx(context, 65);
        viewHeight = ScreenUtil.dpToPx(context, 160);
        paint = new Paint();
        paint.setAntiAlias(true);
        leftPath = new Path();
        rightHitPath = new Path();
        rightPath = new Path();
        leftRegion = new Region();
        rightRegion = new Region();
    }

    /**
     * 打点梯形顶点
     */
    private void buildPaths() {
        // Clip rectangle for the regions: setPath intersects each path with it, so neither region
        // extends outside the view.
        Region global = new Region(0, 0, viewWidth, viewHeight);

        // 左半部分边界 x 左 -> x 右, y 上 -> y 下
        int topRight = (dividerX - overlap);
        // Example with viewWidth 238 and slantWidth 65 at density 1: dividerX is 151 and
        // rightOffset 87, so the left shape runs from x 149 at the top to x 85 at the bottom, and
        // the right hit shape from x 153 to x 89.
        int bottomLeft = rightOffset - overlap;

        // 右半边底部右边相交 x 左 -> x 右, y 下 -> y 上
        int topLeft = (dividerX + overlap); // 上
        int bottomRight = rightOffset + overlap; // 下

        // Reset is needed because onLayout can run repeatedly; without it the new shapes would be
        // appended to the old ones.
        leftPath.reset();
        rightHitPath.reset();
        rightPath.reset();
        leftPath.lineTo(topRight, 0);
        leftPath.lineTo(bottomLeft, viewHeight);
        leftPath.lineTo(0, viewHeight);
        leftPath.close();
        leftRegion.setPath(leftPath, global);

        rightHitPath.moveTo(topLeft, 0);
        rightHitPath.lineTo(viewWidth, 0);
        rightHitPath.lineTo(viewWidth, viewHeight);
        rightHitPath.lineTo(bottomRight, viewHeight);
        rightHitPath.close();

        rightRegion.setPath(rightHitPath, global);
        // Same slant as the left shape but anchored at the origin, so it lines up with the right
        // shader, which is also anchored there; onDraw then translates by overlap + rightOffset.
        // With the numbers above, it spans x 0 to 149 locally and lands between x 89 and 238 on
        // screen.
        rightPath.moveTo(slantWidth, 0);
        rightPath.lineTo(topRight, 0);
        rightPath.lineTo(topRight, viewHeight);
        rightPath.lineTo(0, viewHeight);
        rightPath.close();
    }

    /**
     * Each request asks for a dividerX by viewHeight bitmap, the bounding box of one half. The onResourceReady
     * callbacks store the bitmap, build a CLAMP shader and redraw. Until one arrives, that half is
     * not painted.
     */
    private void loadAvatars() {
        // Both requests size the bitmap from dividerX, which onMeasure has set before onLayout
        // calls this, so each bitmap is at least as wide as the shape it fills (151 against 149 in
        // the example).
        Glide.with(context)
                .asBitmap()
                .load(leftAvatarUrl)
                .override(dividerX, viewHeight)
                .centerCrop()
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Log.i(TAG, "resource left: " + resource.getWidth());
                        leftBitmap = resource;
                        leftShader = new BitmapShader(leftBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                        invalidate();
                    }
                });

        Glide.with(context)
                .asBitmap()
                .load(rightAvatarUrl)
                .override(dividerX, viewHeight)
                .centerCrop()
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Log.d(TAG, "resource right: " + resource.getWidth());
                        rightBitmap = resource;
                        rightShader = new BitmapShader(rightBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                        invalidate();
                    }
                });
    }

    public void setHostAvatar(String leftAvatarUrl, String rightAvatarUrl) {
        Log.d(TAG, "setHostAvatar: " + leftAvatarUrl + ", " + rightAvatarUrl);
        this.leftAvatarUrl = leftAvatarUrl;
        this.rightAvatarUrl = rightAvatarUrl;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Until a bitmap arrives, its half is skipped and only what super.onDraw painted shows
        // there.
        super.onDraw(canvas);

        if (leftBitmap != null) {
            // The single Paint is shared, so its shader is replaced before each half is drawn.
            paint.setShader(leftShader);
            canvas.drawPath(leftPath, paint);
        }

        if (rightBitmap != null) {
            // save and restore confine the translation to the right half; the left path is drawn
            // in plain view coordinates.
            canvas.save();
            canvas.translate(overlap + rightOffset, 0);
            paint.setShader(rightShader);
            canvas.drawPath(rightPath, paint);
            canvas.restore();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        Log.d(TAG, "onLayout: ");
        // Runs on every layout pass, so the paths are rebuilt and both images are requested again
        // each time; it relies on the sizes that onMeasure stored.
        buildPaths();
        loadAvatars();
    }

    /**
     * Truncates toward zero: 238dp at density 2.75 gives 654.5, returned as 654.
     */
    private int dpToPx(int dpValue) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * density);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        MeasureSpec.getSize(heightMeasureSpec);
        MeasureSpec.getMode(heightMeasureSpec);

        // An exact or unspecified width takes the spec size; AT_MOST uses a fixed 238dp and
        // ignores the offered limit.
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
            case MeasureSpec.UNSPECIFIED:
                viewWidth = widthSize;
                break;
            case MeasureSpec.AT_MOST:
                viewWidth = dpToPx(238);
                break;
        }

        // Centres the diagonal: dividerX is its top end and rightOffset its bottom end, and their
        // midpoint is viewWidth / 2. For 238 and 65, the sum 303 is odd, giving 151 and 87 with a
        // horizontal run of 64.
        dividerX = (viewWidth + slantWidth) / 2;
        rightOffset = viewWidth - dividerX;

        // Height is always the fixed 160dp viewHeight, whatever the height spec.
        setMeasuredDimension(viewWidth, viewHeight);
        Log.d(TAG, "onMeasure: ");
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d(TAG, "onSizeChanged: w: " + w + ", h: " + h);


    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        int currentFlag = -1;
        // Every event returns true so this view keeps getting the rest of the gesture; a click
        // fires only when the up lands in the same half as the down.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentFlag = hitTest(x, y);
                pressedFlag = currentFlag;
                break;
            // Moves are hit-tested only for the log and leave pressedFlag alone, so sliding out
            // and back before lifting still clicks.
            case MotionEvent.ACTION_MOVE:
                currentFlag = hitTest(x, y);
                break;
            // Cancel clears the press, so the following up cannot produce a click.
            case MotionEvent.ACTION_CANCEL:
                pressedFlag = -1;
                break;
            case MotionEvent.ACTION_UP:
                currentFlag = hitTest(x, y);
                if (listener != null
                        && currentFlag == pressedFlag
                        && currentFlag != -1) {
                    if (currentFlag == leftFlag) {
                        listener.onClickLeft();
                    } else if (currentFlag == rightFlag) {
                        listener.onClickRight();
                    }
                }
                // Cleared after every up, so a later up without a new down cannot fire.
                pressedFlag = -1;
                break;
            default:
                break;
        }
        Log.i(TAG, "currentFlag: " + currentFlag);
        return true;
    }

    private int hitTest(int x, int y) {
        // The left region is tested first, though the 4 px gap keeps the two regions apart.
        if (leftRegion.contains(x, y)) {
            return leftFlag;
        } else if (rightRegion.contains(x, y)) {
            return rightFlag;
        }
        return -1;
    }

    public void setOnTrapezoidListener(OnTrapezoidListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host to react to a tap on one avatar; onTouchEvent calls it on the UI
     * thread.
     */
    public interface OnTrapezoidListener {
        /**
         * 左边点击事件
         */
        void onClickLeft();

        /**
         * 右边点击事件
         */
        void onClickRight();
    }
}
