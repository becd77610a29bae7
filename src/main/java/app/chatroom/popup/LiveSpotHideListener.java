/*
 * When the hide animation ends, clears every pending callback on the spot view's handler,
 * including the five-second auto-hide posted by LiveSpotShowListener, and removes the content from
 * layout.
 */
package app.chatroom.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.welvidor.natives.ivp.chatroom.ui.LiveSpotView;

/**
 * LiveSpotView 隐藏动画结束监听
 */
public class LiveSpotHideListener extends AnimatorListenerAdapter {
    public final LiveSpotView spotView;

    public LiveSpotHideListener(LiveSpotView spotView) {
        this.spotView = spotView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        spotView.handler.removeCallbacksAndMessages(null);
        spotView.mClContent.setVisibility(View.GONE);
    }
}
