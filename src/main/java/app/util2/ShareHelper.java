/*
 * Shares content to WeChat as web pages and mini program cards, and to QQ and Qzone through the
 * Tencent SDK, and reports shares to the server. The mini program flow starts in
 * shareMiniProgramFromConfig, whose config response supplies a random title and thumbnail path.
 * shareMiniProgram then loads that thumbnail with Glide and sends the card from the load callback.
 * WeChat web page shares attach a thumbnail taken from a resource or loaded from a URL. Completed
 * QQ and Qzone shares reach QqShareListener, which posts ShareSuccessEvent.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.UserSession;

import com.welvidor.natives.ivp.common.bean.response.ShareMiniConfigResponse;
import com.welvidor.natives.ivp.sdk.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.trello.rxlifecycle3.android.ActivityEvent;

import app.core.Logger2;
import app.core.Logger3;
import app.dalnelin.BitmapHelper;
import app.net.mapper.ResponseCodeMapper;
import app.network2.ErrorHandlingObserver;
import api2.RequestParams;
import api2.UrlBuilder;
import base.AppConstants;
import http.ApiFactory;
import base.BaseActivity;
import org.greenrobot.eventbus.EventBus;
import event.ShareSuccessEvent;
import okhttp3.RequestBody;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.Random;

public class ShareHelper {

    /**
     * Passes 0 so the shared card opens the mini program's index page.
     */
    public static void shareHomeMiniProgram(BaseActivity activity) {
        shareMiniProgramFromConfig(activity, 0);
    }

    /**
     * A liveRoomId above 0 opens the room page with that id as hostId, and 0 or less opens the
     * index page. Binding to DESTROY drops the share if the activity is destroyed before the
     * config arrives.
     */
    public static void shareMiniProgramFromConfig(BaseActivity activity, int liveRoomId) {
        ApiFactory.getPlainApi()
                .getMiniConfig(UrlBuilder.getAllConfigUrl())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ErrorHandlingObserver<ShareMiniConfigResponse>() {
                    @Override
                    public void onNext(ShareMiniConfigResponse response) {
                        // 多条配置以"||"分隔，每条以"__"分隔：第2段为标题，第3段为图片路径
                        String[] shares = response.getShareTitle().split("\\|\\|");
                        // Every entry needs at least three "__" parts. For
                        // "a__T1__x.png||b__T2__y.png", one entry is picked at random, giving
                        // title T1 with thumbnail x.png or T2 with y.png.
                        String[] params = shares[new Random().nextInt(shares.length)].split("__");
                        String title = params[1];
                        String cdnUrl = UrlBuilder.getCdnFileUrl(params[2]);
                        Logger2.debug(title + ", " + cdnUrl);
                        String path;
                        if (liveRoomId > 0) {
                            path = "/pages/imi/imi?userId=" + UserSession.getUidOrDefault() + "&hostId=" + liveRoomId;
                        } else {
                            path = "/pages/index/index?userId=" + UserSession.getUidOrDefault();
                        }
                        // The fixed web URL goes in as imagePath, which shareMiniProgram sets as
                        // the card's webpageUrl.
                        shareMiniProgram(activity,
                                title,
                                "http://m.shareapp.example",
                                cdnUrl,
                                path);
                    }
                });
    }

    /**
     * Sends the user id and share type to the secure API without waiting. The call isn't bound to
     * any lifecycle, and only a success is logged here.
     */
    public static void reportShare(String shareType) {
        RequestBody params = ApiFactory.buildRequestBody(
                RequestParams.shareReportParams(UserSession.getUidOrDefault(), shareType)
        );
        ApiFactory.getSecureApi()
                .postOpenEmpty(2424, params)
                .flatMap(new ResponseCodeMapper<>())
                .subscribe(new ErrorHandlingObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        Logger3.i("report success");
                    }
                });
    }

    /**
     * imageUrl is added only when non-empty, while shareToQq always puts it. Both create a new
     * Tencent instance on each call.
     */
    public static void shareToQqWithImage(Activity activity, String targetUrl, String title,
                                          String summary, String imageUrl) {
        Tencent mTencent = Tencent.createInstance(AppConstants.getAppId(),
                activity);
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", title);
        bundle.putString("summary", summary);
        bundle.putString("targetUrl", targetUrl);

        if (!TextUtils.isEmpty(imageUrl)) {
            bundle.putString("imageUrl", imageUrl);
        }
        mTencent.shareToQQ(activity, bundle, new QqShareListener());
    }

    /**
     * Unlike the Qzone and image variants, this sets no req_type and always sends an empty
     * summary.
     */
    public static void shareToQq(Activity activity, String targetUrl, String title, String imageUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("targetUrl", targetUrl);
        bundle.putString("summary", "");
        bundle.putString("appName", activity.getApplicationInfo().name);
        bundle.putString("imageUrl", imageUrl);
        Tencent.createInstance(AppConstants.getAppId(), activity).shareToQQ(activity, bundle, new QqShareListener());
    }

    /**
     * 分享到QQ空间
     */
    public static void shareToQzone(Activity activity, String targetUrl, String title,
                                    String summary, String imageUrl) {
        Tencent mTencent = Tencent.createInstance(AppConstants.getAppId(), activity);
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        // Qzone takes image URLs as a string list, so the single URL is wrapped in a one-element
        // list. An empty URL leaves the key out.
        if (!TextUtils.isEmpty(imageUrl)) {
            ArrayList<String> imageUrls = new ArrayList<>();
            imageUrls.add(imageUrl);
            params.putStringArrayList("imageUrl", imageUrls);
        }
        mTencent.shareToQzone(activity, params, new QqShareListener());
    }

    /**
     * The four shareToWechat wrappers differ only in scene and thumbnail source. They pass either
     * a resource id with no URL, or id 0 with a URL, and that choice selects the branch in
     * shareWebpage.
     */
    public static void shareToWechatSession(Context context, String url, String title,
                                            String description, int resId) {
        shareWebpage(context, SendMessageToWX.Req.WXSceneSession, url, title, resId, null, description);
    }

    /**
     * qq分享监听器
     */
    public static class QqShareListener implements IUiListener {
        @Override
        public void onCancel() {
            Logger3.i("share qq onCancel");
        }

        @Override
        public void onComplete(Object o) {
            Logger3.i("share qq onComplete");
            // Only completion posts ShareSuccessEvent on the default EventBus; cancel and error
            // are just logged.
            EventBus.getDefault().post(new ShareSuccessEvent());
        }

        @Override
        public void onError(UiError uiError) {
            Logger3.i("share qq onError");
        }
    }

    /**
     * A thumbUrl with resId 0 routes shareWebpage to its background fetch branch.
     */
    public static void shareToWechatSessionWithThumb(Context context, String url, String title,
                                                     String description, String thumbUrl) {
        shareWebpage(context, SendMessageToWX.Req.WXSceneSession, url, title, 0, thumbUrl, description);
    }

    public static void shareToWechatTimeline(Context context, String url, String title,
                                             String description, int resId) {
        shareWebpage(context, SendMessageToWX.Req.WXSceneTimeline, url, title, resId, null, description);
    }

    public static void shareToWechatTimelineWithThumb(Context context, String url, String title,
                                                      String description, String thumbUrl) {
        shareWebpage(context, SendMessageToWX.Req.WXSceneTimeline, url, title, 0, thumbUrl, description);
    }

    /**
     * A positive thumbResId wins even when thumbUrl is set. Otherwise a non-empty thumbUrl is
     * fetched on a new thread, and with neither, nothing is sent.
     */
    public static void shareWebpage(Context context, int scene, String url, String title,
                                    int thumbResId, String thumbUrl, String description) {

        if (thumbResId > 0) {
            // A new API object is created and registered with the app id before each send; true is
            // createWXAPI's signature-check flag.
            IWXAPI wxApi = WXAPIFactory.createWXAPI(context, AppConstants.getWxAppId(), true);
            wxApi.registerApp(AppConstants.getWxAppId());

            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = description;
            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), thumbResId);
            msg.setThumbImage(thumb);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // transaction tags the request with the send time in milliseconds. The SDK echoes it
            // back in the response, so replies can be matched to requests.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = scene;
            wxApi.sendReq(req);
        } else if (!TextUtils.isEmpty(thumbUrl)) {
            // The worker thread builds and sends the request itself, and silently drops the share
            // if fetchBitmap returns null.
            new Thread(() -> {
                Bitmap thumb = BitmapHelper.fetchBitmap(context, thumbUrl);
                if (thumb != null) {
                    IWXAPI wxApi = WXAPIFactory.createWXAPI(context, AppConstants.getWxAppId(), true);
                    wxApi.registerApp(AppConstants.getWxAppId());

                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = url;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = title;
                    msg.description = description;
                    msg.setThumbImage(thumb);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    req.scene = scene;
                    wxApi.sendReq(req);
                }
            }).start();
        }

    }

    /**
     * The message is built first and sending is deferred to send, which both Glide callbacks run.
     * The page is therefore shared once, whether or not the thumbnail loads.
     */
    public static void shareWebpageWithThumb(Context context, int scene, String url, String title,
                                             String thumbUrl) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = title;
        msg.description = "";
        Runnable send = () -> {
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The "webpage" prefix sets this request's transaction apart from the bare timestamps
            // used by the other sends.
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = msg;
            req.scene = scene;

            IWXAPI wxApi = WXAPIFactory.createWXAPI(context, AppConstants.getWxAppId());
            wxApi.sendReq(req);
        };

        Glide.with(context)
                .asBitmap()
                .load(thumbUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The image is scaled to 150 by 150 regardless of aspect ratio and stored
                        // as PNG bytes, keeping thumbData small because the SDK limits its size.
                        Bitmap thumbImage = Bitmap.createScaledBitmap(resource, 150, 150, true);
                        msg.thumbData = BitmapHelper.toPngBytes(thumbImage);
                        send.run();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // No thumbnail: the page is still shared, without one.
                        send.run();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    // 只构建图片消息，不发送
    public static void shareImage(Activity context, String base64Data) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppConstants.getWxAppId());
        Bitmap bmp = BitmapHelper.decodeBase64Image(base64Data);
        WXImageObject imageObject = new WXImageObject(bmp);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        // The thumbnail is a 150 by 150 scaled copy of the decoded image, stored as PNG bytes.
        Bitmap thumbBmp = android.graphics.Bitmap.createScaledBitmap(bmp, 150, 150, true);
        msg.thumbData = BitmapHelper.toPngBytes(thumbBmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = 1;
    }

    /**
     * Always sends a released mini program card to a chat, and only once its thumbnail has loaded.
     */
    public static void shareMiniProgram(Activity context, String title, String imagePath,
                                        String thumbUrl, String path) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, AppConstants.getWxAppId());
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = imagePath;
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        miniProgramObj.path = path;
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;// 小程序消息title
        msg.description = title;// 小程序消息desc
        // Glide's into() must run on the main thread, and callers such as the config observer in
        // shareMiniProgramFromConfig may be on another thread.
        context.runOnUiThread(() -> {
            Glide.with(context)
                    .asBitmap()
                    .load(thumbUrl)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            // The bitmap is recompressed as JPEG at quality 10 and decoded back,
                            // which shrinks the thumbnail before setThumbImage stores it.
                            byte[] thumbBytes = BitmapHelper.compressBitmap(bitmap, Bitmap.CompressFormat.JPEG, 10);
                            Bitmap thumBitmap = BitmapFactory.decodeByteArray(thumbBytes, 0, thumbBytes.length, new BitmapFactory.Options());
                            msg.setThumbImage(thumBitmap);

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            // WXSceneSession sends to a single chat; this method offers no other
                            // scene for mini program cards.
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            wxapi.sendReq(req);
                        }

                        // onLoadFailed keeps CustomTarget's empty default, so if the thumbnail
                        // can't load, no card is sent.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        });

    }
}
