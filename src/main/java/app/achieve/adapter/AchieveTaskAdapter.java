/*
 * Binds one row of an achievement task list. Each row gets a name, description, URL icon, an
 * HTML-formatted count, an optional reward line and extra prize text. The achieve status chooses
 * between two footers. Status 2 shows the done mark and the completion time. Any other status
 * shows the progress text instead.
 */
package app.achieve.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.mainpage.AchieveTaskResponse;
import com.smallmike.weimai.R;

import java.util.List;
import java.util.Locale;

import app.base.BaseListAdapter;
import app.base.CachedViewHolder;
import app.dalnelin.BitmapHelper;

public class AchieveTaskAdapter extends BaseListAdapter<AchieveTaskResponse.AchieveTaskBean> {

    public AchieveTaskAdapter(final List<AchieveTaskResponse.AchieveTaskBean> list) {
        super(list);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.ivp_item_fragment_achieve_task;
    }

    @Override
    public void bindData(
            final CachedViewHolder holder,
            int position,
            final AchieveTaskResponse.AchieveTaskBean achieveTaskBean
    ) {
        final TextView tv_reward_num = holder.findTextView(R.id.tv_reward_num);

        holder.findTextView(R.id.tv_task_name).setText(achieveTaskBean.getAchieveName());

        holder.findTextView(R.id.tv_task_desc).setText(achieveTaskBean.getAchieveDesc());

        BitmapHelper.loadUrlSafe(mContext, holder.findImageView(R.id.iv_task), achieveTaskBean.getAchieveIcon());

        // The count is formatted into the imi_mine_achieve_num string with the default locale and
        // then parsed as HTML, so that string resource may carry markup.
        holder.findTextView(R.id.tv_achieve_num).setText(Html.fromHtml(String.format(Locale.getDefault(), getString(R.string.imi_mine_achieve_num), achieveTaskBean.getAchieveNum())));

        final int achieveAward = achieveTaskBean.getAchieveAward();
        // An award of 0 hides the reward text; an award of 50 shows it formatted through
        // imi_mine_achieve_reward_num. Both branches set visibility because rows are reused.
        if (achieveAward == 0) {
            tv_reward_num.setVisibility(View.GONE);
        } else {
            tv_reward_num.setVisibility(View.VISIBLE);
            tv_reward_num.setText(String.format(Locale.getDefault(), getString(R.string.imi_mine_achieve_reward_num), achieveAward));
        }

        holder.findTextView(R.id.tv_reward_desc).setText(achieveTaskBean.getExtraPrize());

        int achieveStatus = achieveTaskBean.getAchieveStatus();
        String achieveTime = achieveTaskBean.getAchieveTime();
        final ImageView iv_task_done = holder.findImageView(R.id.iv_task_done);
        final TextView tv_task_time = holder.findTextView(R.id.tv_task_time);
        final TextView tv_task_progress = holder.findTextView(R.id.tv_task_progress);

        iv_task_done.setVisibility(achieveStatus == 2 ? View.VISIBLE : View.GONE);

        // Each branch sets all three views, so a reused row that last showed the other status
        // keeps nothing from it.
        if (achieveStatus == 2) {
            iv_task_done.setVisibility(View.VISIBLE);
            tv_task_time.setVisibility(View.VISIBLE);
            tv_task_progress.setVisibility(View.GONE);
            tv_task_time.setText(achieveTime);
        } else {
            iv_task_done.setVisibility(View.GONE);
            tv_task_time.setVisibility(View.GONE);
            tv_task_progress.setVisibility(View.VISIBLE);
            tv_task_progress.setText(achieveTaskBean.getProgress());
        }
    }
}
