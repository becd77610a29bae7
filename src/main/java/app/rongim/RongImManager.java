/*
 * Sets up the RongCloud IM client, but only when CommonData.isRimOpen allows it. init first
 * prepares the SDK and registers the custom signal message type, then initialises the client with
 * the key for the current mode, then installs the connection and receive listeners. Incoming
 * signal messages go to AudioMessageConverter. Other messages pass through ChatMessageFilter and
 * are posted sticky on EventBus. A sign-out posts a sticky event. A kick by another client posts
 * its own event, then clears login data and closes every activity except the main page.
 */
package app.rongim;

import android.content.Context;

import app.core.ActivityStack;
import app.core.Logger3;
import app.core.TestModeSwitch;
import base.CommonData;
import chat.ChatMessageFilter;
import com.welvidor.natives.ivp.common.bean.event.ReceiveMessageEvent;
import com.welvidor.rongim.config.SignalCallMessage;
import com.welvidor.rongim.message.AudioMessageConverter;

import org.greenrobot.eventbus.EventBus;
import im.ImSdkSetup;
import imevent.KickedOfflineEvent;
import imevent.SignOutEvent;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * 融云IM管理
 */
public final class RongImManager {

    /**
     * Single instance. The private constructor keeps it the only one, and the static listener
     * classes call back through it.
     */
    public static final RongImManager INSTANCE = new RongImManager();

    private static final class ReceiveMessageListener extends RongIMClient.OnReceiveMessageWrapperListener {
        @Override
        public boolean onReceived(@Nullable Message message, int i, boolean hasPackage, boolean offline) {
            Logger3.i(RongTags.LOG_TAG + " message: " + message + ", left: " + i + ", hasPackage: " + hasPackage + ", offline: " + offline);
            // Intrinsics.areEqual accepts null on either side, so a null message compares unequal
            // here and falls through to the null check below.
            if (Intrinsics.areEqual(message != null ? message.getObjectName() : null, "s:signal")) {
                // 处理信令消息
                AudioMessageConverter.INSTANCE.handleSignalMessage(message);
                return false;
            }
            if (message != null && !ChatMessageFilter.INSTANCE.filterIncomingMessage(message)) {
                // Posted only when the filter returns false. Sticky posting means a subscriber
                // that registers later still receives the latest message.
                EventBus.getDefault().postSticky(new ReceiveMessageEvent(message, ChatMessageFilter.INSTANCE.getSenderParams(message)));
            }
            // Every path returns false.
            return false;
        }
    }


    private static final class ConnectionListener implements io.rong.imlib.RongIMClient.ConnectionStatusListener {
        static final ConnectionListener INSTANCE = new ConnectionListener();

        @Override
        public final void onChanged(ConnectionStatus status) {
            Logger3.i(RongTags.LOG_TAG + " ConnectionStatus: " + status.getMessage());
            // Only SIGN_OUT and KICKED_OFFLINE_BY_OTHER_CLIENT are acted on; all other statuses
            // are only logged.
            if (status == ConnectionStatus.SIGN_OUT) {
                EventBus.getDefault().postSticky(new SignOutEvent());
            } else if (status == ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {
                EventBus.getDefault().postSticky(new KickedOfflineEvent());
                RongImManager.INSTANCE.navigateToMainActivity();
            }
        }
    }

    private RongImManager() {
    }

    private void registerConnectionListener() {
        RongIMClient.setConnectionStatusListener(ConnectionListener.INSTANCE);
    }

    private void registerReceiveListener() {
        // 注册接收消息监听者
        RongIMClient.setOnReceiveMessageListener(new ReceiveMessageListener());
    }

    private void registerMessageTypes() {
        try {
            RongIMClient.registerMessageType(SignalCallMessage.class);
        } catch (Throwable throwable) {
            // Any failure, checked or not, escapes unchanged and aborts init before
            // RongIMClient.init runs.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it is never checked and the original throwable
        // propagates as is. The RuntimeException return type only lets callers write throw in
        // front of the call.
        throw (T) thrown;
    }

    private void navigateToMainActivity() {
        // 清空登录数据
        CommonData.clearLoginData();
        // 结束除MainActivity外的其他Activity
        ActivityStack.getInstance().finishAllExceptName("com.welvidor.natives.ivp.mainpage.IvpMainActivity");
    }

    @JvmStatic
    @NotNull
    public static final String getAppKey() {
        // The key is read on every call, so it follows the current test-mode flag.
        return TestModeSwitch.instance.getEnableTestMode() ? RongTags.APP_KEY_TEST : RongTags.APP_KEY_RELEASE;
    }

    @JvmStatic
    public static final void init(@NotNull Context context) {
        // When the flag is off, nothing is prepared, initialised or registered.
        if (CommonData.isRimOpen()) {
            ImSdkSetup.prepare();
            Logger3.i(RongTags.LOG_TAG + ", test: " + TestModeSwitch.instance.getEnableTestMode() + ", appId: " + getAppKey());
            // The custom message type is registered before RongIMClient.init.
            INSTANCE.registerMessageTypes();
            RongIMClient.init(context, getAppKey());
            RongImManager.INSTANCE.registerConnectionListener();

            RongImManager.INSTANCE.registerReceiveListener();
        }
    }


    public final void switchAppKey2(@NotNull Context context) {
        // The key is switched before init runs again. When isRimOpen is false, init returns
        // without registering anything.
        RongIMClient.getInstance().switchAppKey(getAppKey());
        INSTANCE.init(context);

    }
}
