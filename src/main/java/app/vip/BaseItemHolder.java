/*
 * Base for list item holders. init must run first: it takes the context from the parent, inflates
 * getLayoutId() without attaching, creates the view cache, calls initViews and tags the root with
 * the holder so a recycled view can return it. findView and the image and navigation helpers rely
 * on the context, root and cache set there. Image helpers pick a BitmapHelper call by a flag.
 */
package app.vip;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.dalnelin.BitmapHelper;
import app.util2.RoomNavigator;

public abstract class BaseItemHolder<T> {

    public View rootView;
    public Context context;
    public SparseArray<View> views;

    /**
     * Opens the room for uid, passed as a string.
     */
    public void showToast(int uid) {
        RoomNavigator.openRoom(context, String.valueOf(uid));
    }

    public void sendMessage(int uid, String text, int msgId, String name, int icon) {
        RoomNavigator.enterRoomChecked(context, uid, text, msgId, name, icon);
    }

    /**
     * Passes msgUrl in the slot where sendMessage passes name.
     */
    public void sendMessageWithUrl(int uid, String text, int msgId, String name, String msgUrl, int icon) {
        RoomNavigator.enterRoomChecked(context, uid, text, msgId, msgUrl, icon);
    }

    public abstract int getLayoutId();
    public abstract void initViews(Context context, View rootView);
    public abstract void bindData(T data, int position);

    public View getRootView() {
        return rootView;
    }

    @SuppressWarnings("unchecked")
    public <E extends View> E findView(int viewId) {
        View v;
        if (views.get(viewId) == null) {
            v = rootView.findViewById(viewId);
            views.put(viewId, v);
        } else {
            v = views.get(viewId);
        }
        return (E) v;
    }

    public void init(int pos, ViewGroup parent) {
        context = parent.getContext();
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        views = new SparseArray<>();
        initViews(context, rootView);
        rootView.setTag(this);
    }

    public void loadImage(ImageView imageView, String url) {
        loadImageWithMode(imageView, url, false);
    }

    public void loadImageWithMode(ImageView imageView, String url, boolean debugMode) {
        if (debugMode) {
            BitmapHelper.loadUrl(context, imageView, url);
        } else {
            BitmapHelper.loadUrlSafe(context, imageView, url);
        }
    }

    public void loadImageSized(ImageView imageView, String url, boolean debugMode, int size) {
        if (debugMode) {
            BitmapHelper.loadUrlSizedNoFade(context, imageView, url, size);
        } else {
            BitmapHelper.loadUrlSizedSafe(context, imageView, url, size);
        }
    }

    /**
     * Starts an explicit intent for a class in the app's own package.
     */
    public void startActivityByName(String name) {
        Intent i = new Intent();
        i.setClassName(context.getPackageName(), name);
        context.startActivity(i);
    }
}
