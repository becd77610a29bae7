/*
 * Shows a room's fan ranking in three tabs: day, week and month. onCreate reads the room id from
 * the intent, styles the tabs, then requests the ranking JSON. On a response, bindRankData fills
 * the three lists, appends them to rankLists in that order, and attaches pagerAdapter. Each page
 * then becomes either a ListView backed by RankAdapter or a centered empty hint. Tab titles and
 * row clicks both index rankLists by tab position, so the day/week/month order must stay the same
 * in rankLists and tabTitleResIds.
 */
package com.welvidor.natives.ivp.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welvidor.natives.ivp.mobile.bean.FansRankEntity;
import com.welvidor.natives.ivp.sdk.R;
import com.trello.rxlifecycle3.android.ActivityEvent;

import base.BaseActivity;
import app.dalnelin.BitmapHelper;
import app.dalnelin.DalneLinInternal;
import http.RtHttpClient;
import app.api.ShowApi;
import api2.RequestParams;
import app.network2.ErrorHandlingObserver;
import app.core.Logger2;
import app.util2.LevelFormatter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 粉丝榜页面
 */
public class IvpLiveRoomFansActivity extends BaseActivity {

    public String logTag = "IvpLiveRoomFansActivity";
    public Activity activity;
    public String roomId;

    /**
     * One entry per tab, in day, week, month order; filled only by bindRankData, and the pager's
     * page count is its size.
     */
    public ArrayList<List<FansRankEntity>> rankLists = new ArrayList<>();
    public List<FansRankEntity> dayList = new ArrayList<>(); // 今日榜
    public List<FansRankEntity> weekList = new ArrayList<>(); // 周榜
    public List<FansRankEntity> monthList = new ArrayList<>(); // 月榜

    /**
     * getPageTitle indexes this array by page position, so it needs at least as many entries as
     * rankLists.
     */
    public int[] tabTitleResIds = { R.string.imi_room_fans_day, R.string.imi_room_fans_week, R.string.imi_room_fans_month };

    public ViewPager viewPager;
    public TabLayout tabLayout;

    /**
     * The room id travels under the "roomId" extra key, which onCreate reads back; both sides must
     * use the same key.
     */
    public static void start(Context context, String roomId) {
        Intent starter = new Intent(context, IvpLiveRoomFansActivity.class);
        starter.putExtra("roomId", roomId);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_live_room_fans_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roomId = getIntent().getStringExtra("roomId");
        setTitle(R.string.imi_room_fans_title);
        activity = this;

        // initViews must run before loadRankData, because bindRankData uses viewPager and
        // tabLayout once the response arrives.
        initViews();

        loadRankData();
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.vp_layout);
        tabLayout = (TabLayout) findViewById(R.id.tab_page_indicator);
        tabLayout.setTabTextColors(getResources().getColor(R.color
                .imi_text_color), getResources().getColor(R.color.imi_red));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.imi_red));
    }

    private void loadRankData() {
        // Loading is shown on subscribe and hidden on terminate, which covers both completion and
        // error. Binding until DESTROY stops delivery after the activity is destroyed, so
        // bindRankData never touches views of a finished screen. Only onNext is overridden; errors
        // go to ErrorHandlingObserver's own handling.
        RtHttpClient.getInstance().setObservable(
                ShowApi.fetchShowDetail(RequestParams.buildRoomParams(roomId), 1087)
                        .doOnSubscribe(disposable -> showLoading())
                        .doOnTerminate(this::hideLoading)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        ).subscribe(new ErrorHandlingObserver<JSONObject>() {
            @Override public void onNext(JSONObject obj) {
                bindRankData(obj);
            }
        });
    }

    private void bindRankData(JSONObject rankJson) {
        // All three arrays are read before any list is built. If any key is missing, getJSONArray
        // throws, nothing is appended, and no adapter is set, so the pager stays empty.
        try {
            JSONArray dayRank = rankJson.getJSONArray("dayRankList");
            JSONArray weekRank = rankJson.getJSONArray("weekRankList");
            JSONArray monthRank = rankJson.getJSONArray("monthRankList");

            rankLists.add(parseRankList(dayRank, dayList));
            rankLists.add(parseRankList(weekRank, weekList));
            rankLists.add(parseRankList(monthRank, monthList));

            // The adapter is attached only after rankLists is filled, since getCount reads its
            // size; setupWithViewPager then creates one tab per page using getPageTitle.
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the target list, then appends one entity per array item. An entity is added only
     * after all six fields parse, so an item missing any field is skipped entirely. For example,
     * with 3 items where the second lacks "score", the list ends with 2 entries and the third user
     * shows at rank index 1. Returns the same list instance it was given, so rankLists holds
     * dayList, weekList and monthList themselves.
     */
    private List<FansRankEntity> parseRankList(JSONArray rankArray, List<FansRankEntity> dataList) {
        dataList.clear();
        for (int i = 0; i < rankArray.length(); i++) {
            FansRankEntity entity = new FansRankEntity();
            try {
                JSONObject jsonObject = rankArray.getJSONObject(i);
                entity.setUserId(jsonObject.getInt("userId"));
                entity.setImgUrl(jsonObject.getString("avatar"));
                entity.setNickname(jsonObject.getString("nickName"));
                entity.setVip(jsonObject.getInt("vip"));
                entity.setRichLevel(jsonObject.getInt("level"));
                entity.setScore(jsonObject.getLong("score"));

                dataList.add(entity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return dataList;
    }

    /**
     * Caches a row's child views; getView stores it as the row's tag, so recycled rows skip
     * findViewById.
     */
    public class RankViewHolder {
        public ImageView avatarView;
        public TextView nickNameView;
        public ImageView richLevelView;
        public ImageView vipView;
        public ImageView indexView;
        public TextView scoreView;
    }

    public PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return rankLists != null ? rankLists.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // An empty ranking gets a centered hint TextView filling the page instead of a
            // ListView.
            if (rankLists.get(position).size() == 0) {
                TextView hintView = new TextView(container.getContext());
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                        .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                hintView.setLayoutParams(params);
                hintView.setText(R.string.imi_empty_page_hint);
                hintView.setTextColor(getResources().getColor(R.color.imi_text_color));
                hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                hintView.setGravity(Gravity.CENTER);
                container.addView(hintView);
                return hintView;
            }

            ListView rankListView = new ListView(container.getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            rankListView.setLayoutParams(params);
            // Each page gets its own RankAdapter over the list for that position.
            rankListView.setAdapter(new RankAdapter(rankLists.get(position)));
            rankListView.setDivider(new ColorDrawable(getResources().getColor(R.color
                    .imi_list_item_divider_color)));
            rankListView.setDividerHeight(1);
            rankListView.setVerticalScrollBarEnabled(false);
            rankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The inner position here is the row index and shadows the page index. The
                    // list is chosen by the selected tab, so the lookup relies on the tapped page
                    // being the selected tab.
                    List<FansRankEntity> rankList = rankLists.get(tabLayout.getSelectedTabPosition());
                    FansRankEntity entity = rankList.get(position);
                    // Opens the profile using the tapped user's id and nickname.
                    DalneLinInternal.getInstance().startProfile(IvpLiveRoomFansActivity.this, entity.getUserId(), entity.getNickname());
                }
            });
            container.addView(rankListView, params);
            return rankListView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes whichever view instantiateItem returned. isViewFromObject compares by
            // identity because that view itself serves as the page key.
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(tabTitleResIds[position]);
        }
    };

    public class RankAdapter extends BaseAdapter {

        public List<FansRankEntity> entities;

        public RankAdapter(List<FansRankEntity> entityList) {
            entities = entityList;
        }

        @Override public int getCount() {
            return entities.size();
        }

        @Override public Object getItem(int position) {
            return entities.get(position);
        }

        @Override public long getItemId(int position) {
            // Rows have no stable ids, so the position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated and its holder built only when there is no recycled view to reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                        .ivp_live_room_rank_fans_item, null);
                RankViewHolder viewHolder = new RankViewHolder();
                viewHolder.indexView = (ImageView) convertView.findViewById(R.id.iv_index);
                viewHolder.nickNameView = (TextView) convertView.findViewById(R.id.tv_nick_name);
                viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.iv_avatar);
                viewHolder.richLevelView = (ImageView) convertView.findViewById(R.id.iv_richlevel);
                viewHolder.vipView = (ImageView) convertView.findViewById(R.id.iv_vip);
                viewHolder.scoreView = (TextView) convertView.findViewById(R.id.tv_score);

                convertView.setTag(viewHolder);
            }

            FansRankEntity entity = entities.get(position);

            Logger2.info(logTag, "user: " + entity.getNickname());

            RankViewHolder holder = (RankViewHolder) convertView.getTag();
            // The rank badge comes from the row position, so position 0 gets the first-place
            // background.
            holder.indexView.setBackgroundResource(LevelFormatter.getRankIndexBackground(position));
            loadAvatar(holder.avatarView, entity.getImgUrl());
            holder.nickNameView.setText(entity.getNickname());
            holder.richLevelView.setImageResource(LevelFormatter.getRichLevelIcon(entity.getRichLevel()));
            holder.vipView.setImageResource(LevelFormatter.getVipIcon(entity.getVip()));
            // The score is shown as a plain decimal string through concatenation, for example
            // 12345 becomes "12345".
            holder.scoreView.setText("" + entity.getScore());
            return convertView;
        }
    }

    /**
     * Loads the avatar URL into the row's ImageView through BitmapHelper, using the activity as
     * context.
     */
    public void loadAvatar(ImageView imageView, String url) {
        BitmapHelper.loadUrl(activity, imageView, url);
    }
}
