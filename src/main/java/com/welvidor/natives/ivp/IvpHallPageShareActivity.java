/*
 * Screen with two buttons that share the app's download page through the WeChat SDK. onCreate
 * registers an IWXAPI with the app id from AppConstants. A tap builds a webpage message with the
 * app name as title, an invite text plus the user's uid as description, and a thumbnail, then
 * sends it to a chat or to the timeline. The API is detached in onDestroy.
 */
package com.welvidor.natives.ivp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import api2.UrlBuilder;

import app.core.Logger2;

import base.AppConstants;
import base.BaseActivity;

public class IvpHallPageShareActivity extends BaseActivity implements View.OnClickListener {

    public Context context;
    public IWXAPI wxApi;

    public LinearLayout circleButton;
    public LinearLayout friendButton;

    private void shareWebpage(int action) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = UrlBuilder.getMobileDownloadUrl();

        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = getResources().getString(R.string.app_name_ivp);
        msg.description = getString(R.string.imi_wechat_imi_invitecode) + getUid();
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_share);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id, which lets the response
        // be matched to this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Action 0 selects the chat scene and any other value selects the timeline, which is why
        // the circle button passes 1.
        req.scene = action == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        // sendReq reports only whether the request was handed off, not whether the share
        // completed; the result is only logged.
        String result = String.valueOf(wxApi.sendReq(req));
        Logger2.error("tester", "result>>" + result);
    }

    private void registerWxApi(String wxAppId) {
        // Passing true turns on the SDK's signature check for this app.
        wxApi = WXAPIFactory.createWXAPI(this, wxAppId, true);
        wxApi.registerApp(wxAppId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_common_share_hallpage;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.shareToWxCircle) {
            shareWebpage(1);
        } else if (v.getId() == R.id.shareToWxFriend) {
            shareWebpage(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        registerWxApi(AppConstants.getWxAppId());
        circleButton = findViewById(R.id.shareToWxCircle);
        circleButton.setOnClickListener(this);
        friendButton = findViewById(R.id.shareToWxFriend);
        friendButton.setOnClickListener(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (wxApi != null) {
            wxApi.detach();
        }
    }
}
