/*
 * Drives the show animation of a LiveSpotView's content: it becomes visible at the start and hides
 * itself five seconds after the animation ends.
 */
package app.chatroom.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.welvidor.natives.ivp.chatroom.ui.LiveSpotView;

/**
 * LiveSpotView 显示动画监听，5秒后仍显示则隐藏
 */
public class LiveSpotShowListener extends AnimatorListenerAdapter {
    public final LiveSpotView spotView;

    public LiveSpotShowListener(LiveSpotView spotView) {
        this.spotView = spotView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The isShown check skips hiding content that is already gone; LiveSpotHideListener clears
        // this pending callback.
        spotView.handler.postDelayed(() -> {
            if (spotView.mClContent.isShown()) {
                spotView.hideContent();
            }
        }, 5000L);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        spotView.mClContent.setVisibility(View.VISIBLE);
    }
}
