/*
 * Takes a boolean flag and a parcelable list of RankTabBean from its arguments. When the flag is
 * set, initView splits the first three entries off for the podium and sends the rest to the list.
 */
package com.welvidor.natives.ivp.mainpage.rank;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.mainpage.RankTabBean;

import base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class RankItemFragment extends BaseFragment {

    public static final String ARG_TOP_THREE = "top_three";
    public static final String ARG_RANK_LIST = "rank_list";

    @BindView(R.id.ll_rank_item_top_three)
    public LinearLayout mLlRankItemTopThree;
    @BindView(R.id.top_three_first)
    public IvpRankThreeTopItem mTopThreeFirst;
    @BindView(R.id.top_three_second)
    public IvpRankThreeTopItem mTopThreeSecond;
    @BindView(R.id.top_three_three)
    public IvpRankThreeTopItem mTopThreeThree;
    @BindView(R.id.recycler_rank_item)
    public RecyclerView mRecyclerRankItem;

    /**
     * Read from ARG_TOP_THREE in onAttach; it defaults to false when the key is absent.
     */
    public boolean topThree;
    /**
     * Read from ARG_RANK_LIST, so it stays null when no arguments were set.
     */
    public ArrayList<RankTabBean> rankList;

    @Override
    public void initView() {
        super.initView();
        if (topThree) {
            // With fewer than three entries, neither the podium nor the list is shown.
            if (rankList.size() < 3) {
                return;
            }
            // subList returns views over rankList. Example: 10 entries give 0–2 for the podium and
            // 3–9, seven entries, for the list.
            showTopThree(rankList.subList(0, 3));
            showRankList(rankList.subList(3, rankList.size()));
        } else {
            showRankList(rankList);
        }
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_rank_item;
    }

    private void showTopThree(List<RankTabBean> listTopThree) {

    }

    private void showRankList(List<RankTabBean> listRank) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (args != null) {
            topThree = args.getBoolean(ARG_TOP_THREE, false);
            rankList = args.getParcelableArrayList(ARG_RANK_LIST);
        }
    }

    @OnClick({R.id.top_three_first, R.id.top_three_second, R.id.top_three_three})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_three_first:
                break;
            case R.id.top_three_second:
                break;
            case R.id.top_three_three:
                break;
            default:
                break;
        }
    }
}
