/*
 * Binds mission tabs, each a star whose look follows its status, plus the tab's number. Status 0
 * shows an unselected star and status 1 a selected one. Status 2 hides the star and shows a second
 * image, which replays a short scale-up animation on every bind.
 */
package adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;

import com.welvidor.natives.ivp.chatroom.entity.MissionTabBean;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

public class MissionTabAdapter extends BaseListAdapter<MissionTabBean> {

    public MissionTabAdapter(List<MissionTabBean> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_mission_tab;
    }

    @Override
    public void bindData(CachedViewHolder holder, int position, MissionTabBean data) {
        ImageView starIv = holder.findImageView(R.id.iv_item_mission_tab_star);
        ImageView starAnimationIv = holder.findImageView(R.id.iv_item_mission_tab_star_selected);
        TextView numberTv = holder.findTextView(R.id.tv_item_mission_tab_number);
        switch (data.getStatus()) {
            case 0:
                starIv.setSelected(false);
                starAnimationIv.setVisibility(View.GONE);
                starIv.setVisibility(View.VISIBLE);
                break;
            case 1:
                starIv.setSelected(true);
                starAnimationIv.setVisibility(View.GONE);
                starIv.setVisibility(View.VISIBLE);
                break;
            case 2:
                starIv.setVisibility(View.GONE);
                starIv.setSelected(false);
                starAnimationIv.setVisibility(View.VISIBLE);
                animateScale(starAnimationIv);
                break;
            // An unknown status leaves the star views as a reused row last set them. Only the
            // number is updated.
            default:
                break;
        }

        numberTv.setText(String.valueOf(data.getNumber()));
    }

    /**
     * Scales both axes together from 0.8 to 1.0 over 200 ms. A new AnimatorSet is created on each
     * call, so each rebind of a status 2 row plays the animation again.
     */
    private void animateScale(ImageView iv) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(iv, "scaleX", 0.8f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(iv, "scaleY", 0.8f, 1.0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);
        set.setDuration(200);
        set.start();
    }
}
