/*
 * Shows a themed dialog whose content depends on an integer mode chosen at construction: a VIP
 * badge panel, one of two text tips, or a confirm/cancel reconnect panel. onCreate inflates the
 * layout, and the mode switch hides the panels that are not used. Both buttons report CONFIRM or
 * CANCEL to the listener and then dismiss the dialog.
 */
package app.fruit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.gamedisplay.GameViewHelper;

import com.welvidor.natives.ivp.sdk.R;

/**
 * 水果机相关状态提示框
 */
public class FruitDialog extends Dialog {

    /**
     * Picks the panel in onCreate; -1, left by the one-argument constructor, matches no case and
     * keeps the layout's own visibility settings.
     */
    public int mode = -1;

    /**
     * Values passed to the listener when the reconnect buttons are pressed.
     */
    public static final int CANCEL = 0;
    public static final int CONFIRM = 1;

    public Context context;
    public OnFruitSelectListener listener;

    /**
     * Used only by mode 0, to pick the VIP badge image.
     */
    public int level;

    public FruitDialog(Context context) {
        super(context);
        this.context = context;
    }

    public FruitDialog(Context context, int themeResId, int mode) {
        super(context, themeResId);
        this.context = context;
        this.mode = mode;
    }

    public FruitDialog(Context context, int themeResId, int mode, int level) {
        super(context, themeResId);
        this.context = context;
        this.mode = mode;
        this.level = level;
    }

    /**
     * The only constructor that sets listener, which the confirm and cancel buttons call.
     */
    public FruitDialog(Context context, int themeResId, int mode, OnFruitSelectListener listener) {
        super(context, themeResId);
        this.context = context;
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ivp_common_fruit_dialog);

        final LinearLayout layoutVipTips = (LinearLayout) findViewById(R.id.ll_vip_tips);
        final LinearLayout layoutReconn = (LinearLayout) findViewById(R.id.ll_reconn);
        final TextView tvTips = (TextView) findViewById(R.id.tv_tips);

        TextView tvConfirm = (TextView) findViewById(R.id.tv_reconn_confirm);
        TextView tvCancel = (TextView) findViewById(R.id.tv_reconn_cancel);
        // Each button reports its choice before dismissing, so the listener runs while the dialog
        // is still showing.
        tvConfirm.setOnClickListener(v -> {
            listener.onSelect(CONFIRM);
            dismiss();
        });

        tvCancel.setOnClickListener(v -> {
            listener.onSelect(CANCEL);
            dismiss();
        });

        ImageView ivVip = (ImageView) findViewById(R.id.iv_vip_center);

        // Each case shows one panel and hides the others with INVISIBLE, which keeps their space
        // in the layout; modes 3 and 5 show the same reconnect panel.
        switch (mode) {
            case 0:
                layoutVipTips.setVisibility(View.VISIBLE);
                GameViewHelper.setVipBadge(ivVip, level);
                tvTips.setVisibility(View.INVISIBLE);
                layoutReconn.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tvTips.setText(R.string.imi_fruit_prize_error);
                tvTips.setVisibility(View.VISIBLE);
                layoutVipTips.setVisibility(View.INVISIBLE);
                layoutReconn.setVisibility(View.INVISIBLE);
                break;
            case 3:
                layoutReconn.setVisibility(View.VISIBLE);
                layoutVipTips.setVisibility(View.INVISIBLE);
                tvTips.setVisibility(View.INVISIBLE);
                break;
            case 4:
                tvTips.setText(R.string.imi_fruit_new_version);
                tvTips.setVisibility(View.VISIBLE);
                layoutVipTips.setVisibility(View.INVISIBLE);
                layoutReconn.setVisibility(View.INVISIBLE);
                break;
            case 5:
                layoutReconn.setVisibility(View.VISIBLE);
                layoutVipTips.setVisibility(View.INVISIBLE);
                tvTips.setVisibility(View.INVISIBLE);
                break;
            default:
        }
    }

    public interface OnFruitSelectListener {
        void onSelect(int choice);
    }
}
