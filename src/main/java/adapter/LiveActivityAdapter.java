/*
 * Feeds activity banners to a looping view pager. inflateView builds a bare full-size ImageView
 * carrying the banner id, and bindView fills it for the activity at the given position. Activity
 * types 3 and 4 use bundled banner images, and every other type loads the bean's icon URL through
 * BitmapHelper. Taps are forwarded with their position to an optional listener set through
 * setOnItemClickListener.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welvidor.natives.ivp.chatroom.entity.ShakeResponse;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import com.asksira.loopingviewpager.LoopingPagerAdapter;

import app.dalnelin.BitmapHelper;

public class LiveActivityAdapter extends LoopingPagerAdapter<ShakeResponse.ShakeActiveBean> {

    /**
     * This is the same list object handed to the superclass, kept so bindView can index it
     * directly; changes made to it are visible here too.
     */
    public final List<ShakeResponse.ShakeActiveBean> activities;

    public OnItemClickListener itemClickListener;

    public LiveActivityAdapter(Context mContext, List<ShakeResponse.ShakeActiveBean> adapterList, boolean isCache) {
        super(mContext, adapterList, isCache);
        this.activities = adapterList;
    }

    @Override
    public void bindView(View view, int position, int type) {
        // An empty list returns before the view lookup, leaving the page unbound.
        if (activities.size() == 0) {
            return;
        }
        ImageView bannerView = (ImageView) view.findViewById(R.id.iv_item_live_activities);
        ShakeResponse.ShakeActiveBean bean = activities.get(position);
        int activeType = bean.getType();
        if (activeType == 4) {
            // 新开通贵族活动
            bannerView.setImageResource(R.drawable.live_banner_new_noble);
        } else if (activeType == 3){
            // 首次入会活动
            bannerView.setImageResource(R.drawable.live_banner_one_yuan);
        } else {
            BitmapHelper.loadUrlSafe(context, bannerView, bean.getIcon());
        }

        // The lambda reads itemClickListener at click time, so a listener set after binding still
        // receives clicks, and a null listener makes taps do nothing.
        view.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public View inflateView(int position, ViewGroup parent, int type) {
        Context context = parent.getContext();
        ImageView bannerView = new ImageView(context);
        // bindView() finds the banner by this id, so any view created here must carry it.
        bannerView.setId(R.id.iv_item_live_activities);
        bannerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bannerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        return bannerView;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * 点击了第 {@code position}个Item
         *
         * @param position 点击的Item的位置, 范围[0, COUNT);
         */
        void onItemClick(int position);
    }
}
