/*
 * Base for room screens, built on the recharge base activity. initIntent reads the room id and
 * type, plus the host id and media URL for live rooms. initView keeps the screen on, creates the
 * room helper and requests the room detail. The parsed detail is stored in mEnterRoomData and
 * handed to subclasses through onGetEnterRoomData. The room helper follows the activity's result,
 * pause, resume and finish callbacks. After super.onCreate, each charge type the recharge view
 * model emits opens a RechargeDialog with the room id and gold amount.
 */
package base;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import app.api.ShowApi;
import app.network2.ErrorHandlingObserver;
import app.recharge.RechargeDialog;
import app.recharge.RechargeBaseActivity;
import app.util2.JsonBeanParser;
import app.util2.RoomC2dxHelper;

import api2.RequestParams;

import http.RtHttpClient;

import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.common.bean.response.EnterRoomData;
import com.welvidor.natives.ivp.mobile.IvpBaseLiveRoomActivity;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class BaseRoomActivity extends RechargeBaseActivity {
    public RoomC2dxHelper mRoomC2dxUtils;
    public String mRoomId;
    public int mRoomType;
    public String mEnterUserMsg;
    public int mHostId;
    public String mMediaUrl;
    public EnterRoomData mEnterRoomData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The recharge view model, made after the views' init hooks, answers charge() with the kind of recharge sheet to show.
        rechargeViewModel.getChargeType().observe(this, type ->
                RechargeDialog.Companion.newInstance(type, mRoomId, goldAmount())
                        .show(getSupportFragmentManager(), RechargeDialog.class.getSimpleName()));
    }

    /** The viewer's gold as the room last heard it (none before the room's info comes), which the recharge sheet shows. */
    public long goldAmount() {
        // Returns 0 until the room detail has arrived.
        return mEnterRoomData == null ? 0 : mEnterRoomData.getAmount();
    }

    /** Pays the chosen amount with the chosen pay way. */
    public void recharge(int payType, int rmb) {
        // The extra arguments are passed to startPay unchanged.
        rechargeViewModel.startPay(payType, rmb, 0, 0, mRoomId, "", "", 1000);
    }

    @Override
    public void initIntent() {
        // The two checks are independent. A class matching neither leaves mRoomId null and
        // mRoomType 0.
        if (this instanceof IvpBaseLiveRoomActivity) {
            mRoomType = 9;
            // A missing "hostId" extra gives -1.
            mHostId = getIntent().getIntExtra("hostId", -1);
            mRoomId = getIntent().getStringExtra("roomId");
            mMediaUrl = getIntent().getStringExtra("mediaUrl");
        }
        if (this instanceof RoomLayoutInitActivity) {
            mRoomType = 1;
            mRoomId = getIntent().getStringExtra("roomId");
        }
    }

    @Override
    public void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mRoomC2dxUtils = new RoomC2dxHelper(this);

        // Uses the fields set in initIntent; onCreate runs initIntent before initView.
        reqEnterRoomData(mRoomId, mRoomType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper sees the result before the superclass handles it.
        mRoomC2dxUtils.forwardActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        mRoomC2dxUtils.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mRoomC2dxUtils.resume();
    }

    @Override
    public void finish() {
        // The helper is released before the screen finishes, including when a failed room request
        // calls finish.
        mRoomC2dxUtils.release();
        super.finish();
    }

    public void reqEnterRoomData(final String roomId, final int roomType) {
        HashMap<String, Object> params = RequestParams.build(getUid(), roomId, "0");
        // The request is tied to the activity lifecycle and dropped at DESTROY, so callbacks do
        // not reach a destroyed screen.
        RtHttpClient.getInstance().setObservable(ShowApi.fetchShowDetail(params, 1004)
                .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any failure of the room request closes the room screen.
                        BaseRoomActivity.this.finish();
                    }

                    @Override
                    public void onNeedLogin() {
                        // Example: for room type 1 with CommonData.gifTotal at 0, login data is
                        // cleared and the same request is sent again. Any other case opens login
                        // with request code 100, which also clears login data.
                        if (roomType == 1
                                && CommonData.gifTotal == 0) {
                            CommonData.clearLoginData();
                            reqEnterRoomData(roomId, roomType);
                        } else {
                            doLogin(100);
                        }
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // The full JSON is parsed into EnterRoomData. "userMsg" is read
                        // separately, and then the subclass hook runs.
                        mEnterRoomData = JsonBeanParser.parseObject(jsonObject.toString(), EnterRoomData.class);
                        mEnterUserMsg = jsonObject.optString("userMsg");
                        onGetEnterRoomData();
                    }
                });
    }

    public abstract void onGetEnterRoomData();

    public RoomC2dxHelper getRoomC2dxUtils() {
        return mRoomC2dxUtils;
    }
}
