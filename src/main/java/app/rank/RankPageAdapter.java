/*
 * Builds four rank tab pages on demand. Each page is a rank tab fragment created from a rank type
 * worked out from its position, plus the shared response object. Titles are fixed in the
 * constructor, so the page count is always four. The context argument is not used.
 */
package app.rank;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.welvidor.natives.ivp.common.bean.mainpage.RankTabPageResponse;
import com.welvidor.natives.ivp.mainpage.rank.IvpRankTabFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.core.Logger2;

public class RankPageAdapter extends FragmentStatePagerAdapter {

    public static final String TAG = "RankPageAdapter";
    public String[] titles = new String[4];
    /**
     * Given to each fragment created after it is set; setResponse only replaces the field and does
     * not touch pages already created.
     */
    public RankTabPageResponse response;

    public RankPageAdapter(FragmentManager fragmentManager, Context context, RankTabPageResponse response) {
        super(fragmentManager);
        this.response = response;
        titles[0] = "富豪榜";
        titles[1] = "明星榜";
        titles[2] = "周星榜";
        titles[3] = "礼物榜";
    }

    public RankTabPageResponse getResponse() {
        return response;
    }

    public void setResponse(RankTabPageResponse response) {
        this.response = response;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        int rankType = position + 1;
        // For positions 2 and 3 the logged value (3, 4) differs from the type actually passed
        // below (4, 5).
        Logger2.debug(TAG, "getItem() rankType:" + rankType);
        // Position to rank type: 0→1, 1→2, 2→4, 3→5. Rank type 3 is never requested.
        return IvpRankTabFragment.newInstance(position >= 2 ? position + 2: rankType, response);

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
