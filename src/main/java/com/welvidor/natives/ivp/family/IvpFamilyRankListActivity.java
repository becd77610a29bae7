/*
 * Shows family leaderboards. One network request fetches three boards, each split into day, week
 * and month lists, and a tabbed pager shows the three period lists of whichever board is chosen.
 * deliverResponse parses the reply into rankLists, keyed by board; each value holds the day, week
 * and month lists in that order, which is also the order of the pager tabs. The board shown first
 * comes from the FamilyRankType extra that start puts in the intent, and the action bar spinner's
 * popup later switches boards through onClick. Tapping a row opens that family's home screen, and
 * the search menu item opens family search.
 */
package com.welvidor.natives.ivp.family;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import androidx.core.view.MenuItemCompat;

import com.google.android.material.tabs.TabLayout;
import com.welvidor.natives.ivp.R;
import com.trello.rxlifecycle3.android.ActivityEvent;

import popup.FilterPopup;

import app.api.ShowApi;
import app.core.Logger2;
import app.network2.ErrorHandlingObserver;
import api2.RequestParams;
import base.BaseActivity;
import base.CommonData;
import http.RtHttpClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 家族排行榜
 */
public class IvpFamilyRankListActivity extends BaseActivity implements View.OnClickListener {

    public static String TAG = "FmailyRankListActivity";
    /**
     * Top-level keys of the reply, one per board; each board object holds arrays under the day,
     * week and month keys below.
     */
    public static final String FIGHT_KEY = "fight";
    public static final String CONSUME_KEY = "consume";
    public static final String POPULAR_KEY = "popular";
    public static final String DAY_KEY = "day";
    public static final String WEEK_KEY = "week";
    public static final String MONTH_KEY = "month";

    /**
     * A single adapter instance is reused for every board switch; showRankList only swaps its
     * pages.
     */
    public RankPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    /**
     * Null until onCreateOptionsMenu has run, which is why updateTitle checks it before writing.
     */
    public TextView spinnerText;
    public FilterPopup filterPopup;

    public TabLayout tabLayout;

    /**
     * Board key to the list of three period lists (index 0 day, 1 week, 2 month). Empty until the
     * first reply is parsed, so a board picked earlier maps to null and the pager shows no pages.
     */
    public HashMap<String, List<List<FamilyRankBean>>> rankLists = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.ivp_common_activity_family_rank;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // The views must exist before the request, because the reply handler fills the pager and
        // tab layout.
        requestRankList();
    }

    private void initViews() {
        viewPager = findViewById(R.id.family_rank_pager);
        pagerAdapter = new RankPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        tabLayout = findViewById(R.id.family_rank_tablayout);
        // The first colour is for unselected tab text and the second for the selected tab,
        // matching the red indicator.
        tabLayout.setTabTextColors(getResources().getColor(R.color.imi_text_color),
                getResources().getColor(R.color.imi_red));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.imi_red));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.family_rank_menu, menu);
        MenuItem spinnerItem = menu.findItem(R.id.menu_spinner_filter);

        // The spinner is built here because its view is the menu item's action view, which only
        // exists once the menu is inflated.
        setupSpinner(spinnerItem);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the search item is handled here; every item, including search, still passes on to
        // the base class.
        if (menuItem.getItemId() == R.id.menu_search) {
            openSearch();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @SuppressWarnings("unchecked")
    private void requestRankList() {
        // The loading indicator shows on subscribe and hides on terminate. Binding to DESTROY
        // stops the reply from reaching deliverResponse after the screen is gone.
        HashMap<String, String> params = RequestParams.familyRankParams(getUid());

        RtHttpClient.getInstance()
                .setObservable(ShowApi.fetchShowDetail(params, 2140)
                .doOnSubscribe(disposable -> showLoading())
                .doOnTerminate(this::hideLoading)
                .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // The reply object is turned back into text and parsed again as JSON in
                        // deliverResponse.
                        deliverResponse(o.toString());
                    }
                });

    }

    /**
     * The family is identified to the home screen only by the int extra "familyId".
     */
    private void openFamilyHome(int familyId) {
        Bundle bundle = new Bundle();
        bundle.putInt("familyId", familyId);
        Intent intent = new Intent(IvpFamilyRankListActivity.this, IvpFamilyHomeActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Static launcher; the rank type travels as a serializable extra and is read back in
     * deliverResponse to pick the first board and title.
     */
    public static void start(Context context, IvpFamilyHomeActivity.FamilyRankType familyRankType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("familyRankType", familyRankType);
        Intent intent = new Intent(context, IvpFamilyRankListActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void openSearch() {
        Intent intent = new Intent(IvpFamilyRankListActivity.this, IvpFamilySearchActivity.class);
        startActivity(intent);
    }

    /**
     * Parses all three boards at once, so switching boards later needs no new request. It then
     * shows the board named by the launch extra.
     */
    private void deliverResponse(String jsonString) {
        Logger2.info(TAG, jsonString);
        JSONObject jObj;
        try {
            // Text that does not parse is logged and dropped, leaving rankLists and the pager as
            // they were.
            jObj = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // Each board is stored below under the same key it was read from, so the local variable
        // names do not affect which board shows where.
        JSONObject jsonFemale = jObj.optJSONObject(FIGHT_KEY);
        JSONObject jsonRich = jObj.optJSONObject(POPULAR_KEY);
        JSONObject jsonPop = jObj.optJSONObject(CONSUME_KEY);

        List<List<FamilyRankBean>> rankRich = parseRankGroups(jsonRich);
        List<List<FamilyRankBean>> rankPop = parseRankGroups(jsonPop);
        List<List<FamilyRankBean>> rankFemale = parseRankGroups(jsonFemale);

        // The map is replaced as a whole on every reply rather than merged.
        rankLists.clear();
        rankLists.put(POPULAR_KEY, rankRich);
        rankLists.put(CONSUME_KEY, rankPop);
        rankLists.put(FIGHT_KEY, rankFemale);


        // Popular, Consume and Fight select the matching board and title; any other value shows
        // nothing new.
        Bundle bundle = getIntent().getExtras();
        IvpFamilyHomeActivity.FamilyRankType rankType = (IvpFamilyHomeActivity.FamilyRankType) bundle.getSerializable("familyRankType");
        if (rankType != null) {
            switch (rankType) {
                case Popular:
                    updateTitle(R.string.imi_family_popularity_rank);
                    showRankList(rankLists.get(POPULAR_KEY));//家族受欢迎榜单
                    break;
                case Consume:
                    updateTitle(R.string.imi_family_consumey_rank);
                    showRankList(rankLists.get(CONSUME_KEY));//家族消费榜单
                    break;
                case Fight:
                    updateTitle(R.string.imi_family_fight_rank);
                    showRankList(rankLists.get(FIGHT_KEY));//家族战斗榜单
                    break;
            }
        } else {
            // A launch without a rank type falls back to the popularity board.
            updateTitle(R.string.imi_family_popularity_rank);
            showRankList(rankLists.get(POPULAR_KEY));
        }
    }

    /**
     * Shows one board: its three period lists become the pager's pages and the tabs.
     */
    private void showRankList(List<List<FamilyRankBean>> data) {
        pagerAdapter.setPages(data);
        // Setting the adapter again makes the pager drop its existing page views and build new
        // ones. The adapter does not override getItemPosition, so notifyDataSetChanged alone would
        // keep the old lists.
        viewPager.setAdapter(pagerAdapter);
        // Rebuilds the tabs from getPageTitle, so the day, week and month labels follow the page
        // order.
        tabLayout.setupWithViewPager(viewPager);
        // Every board switch returns to the first page, the day list.
        viewPager.setCurrentItem(0);
    }


    /**
     * Always returns exactly three lists in the order day, week, month, matching the tab titles by
     * index.
     */
    private List<List<FamilyRankBean>> parseRankGroups(JSONObject allJSon) {
        List<List<FamilyRankBean>> listRankAll = new ArrayList<>();

        JSONArray dayJSon = allJSon.optJSONArray(DAY_KEY);
        JSONArray weekJSon = allJSon.optJSONArray(WEEK_KEY);
        JSONArray monthJSon = allJSon.optJSONArray(MONTH_KEY);

        List<FamilyRankBean> dayList = parseRankList(dayJSon);
        List<FamilyRankBean> weekList = parseRankList(weekJSon);
        List<FamilyRankBean> monthList = parseRankList(monthJSon);

        listRankAll.add(dayList);
        listRankAll.add(weekList);
        listRankAll.add(monthList);

        return listRankAll;
    }


    /**
     * Fields missing from an item fall back to 0 for numbers and an empty string for text, through
     * optInt and optString. An empty array yields an empty list, which the pager shows as the hint
     * page.
     */
    private List<FamilyRankBean> parseRankList(JSONArray rankJSon) {
        List<FamilyRankBean> list = new ArrayList<>();

        if (rankJSon.length() > 0) {
            for (int i = 0; i < rankJSon.length(); i++) {
                JSONObject itemJSon = rankJSon.optJSONObject(i);
                FamilyRankBean rank = new FamilyRankBean();
                rank.familyLevel = itemJSon.optInt("familyLevel");
                rank.familyId = itemJSon.optInt("familyId");
                rank.score = itemJSon.optInt("score");
                rank.familyName = itemJSon.optString("familyName");
                rank.familyImgUrl = itemJSon.optString("familyImgUrl");

                list.add(rank);
            }
        }
        return list;
    }

    /**
     * The action bar title is the prefix string followed by the board name. The spinner shows the
     * board name alone, and only once the menu exists.
     */
    private void updateTitle(int titleResourceId) {
        getSupportActionBar().setTitle(
                getString(R.string.imi_family_prefix)
                        + getString(titleResourceId));
        if (spinnerText != null) {
            spinnerText.setText(getString(titleResourceId));
        }
    }

    /**
     * Turns the menu item's action view into a text button with a trailing arrow icon. Tapping it
     * opens the board filter popup under the action bar.
     */
    private void setupSpinner(MenuItem spinnerItem) {
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        spinnerText = (TextView) MenuItemCompat.getActionView(spinnerItem);
        spinnerText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.ivp_common_actionbar_spinner_icon, 0);
        spinnerText.setCompoundDrawablePadding(2);
        spinnerText.setTextColor(Color.BLACK);
        spinnerText.setTextSize(18);
        spinnerText
                .setBackgroundResource(R.drawable.ivp_common_actionbar_item_selectable_background);
        ActionBar.LayoutParams textParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.FILL_PARENT);
        // The margin and padding are 5 dp converted to pixels; at density 3.0 that is 15 px.
        textParams.rightMargin = (int) (5 * CommonData.screenDensity);
        textParams.gravity = Gravity.CENTER_VERTICAL;
        spinnerText.setLayoutParams(textParams);
        spinnerText.setGravity(Gravity.CENTER);
        int padding = (int) (5 * CommonData.screenDensity);
        spinnerText.setPadding(padding, 0, padding, 0);

        // The popup receives the rank-type string array; onClick below switches boards by the ids
        // ll_day, ll_week and ll_month.
        filterPopup = new FilterPopup(this, this, getResources()
                .getStringArray(R.array.imi_family_ranks_type));

        // Matches the board shown when no rank type was passed; updateTitle overwrites it once a
        // board is chosen.
        spinnerText.setText(R.string.imi_family_popularity_rank);
        spinnerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup's top is placed below the status area and the action bar. For example,
                // a visible frame top of 72 px and a bar 168 px high give a y offset of 240. The x
                // offset of 8 px is measured from the right edge because of the END gravity.
                Rect rect = new Rect();
                IvpFamilyRankListActivity.this.getWindow().getDecorView()
                        .getWindowVisibleDisplayFrame(rect);
                int yOffset = rect.top + getSupportActionBar().getHeight();
                filterPopup.showAtLocation(spinnerText, Gravity.END | Gravity.TOP,
                        8, yOffset);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // ll_day selects the popularity board, ll_week the consumption board and ll_month the
        // fight board. Each retitles the screen and reloads all three period tabs of that board.
        int viewId = v.getId();
        if (viewId == R.id.ll_day) {
            updateTitle(R.string.imi_family_popularity_rank);
            showRankList(rankLists.get(POPULAR_KEY));//家族受欢迎榜单

        } else if (viewId == R.id.ll_week) {
            updateTitle(R.string.imi_family_consumey_rank);
            showRankList(rankLists.get(CONSUME_KEY));//家族消费榜单

        } else if (viewId == R.id.ll_month) {
            updateTitle(R.string.imi_family_fight_rank);
            showRankList(rankLists.get(FIGHT_KEY));//家族战斗榜单

        }
    }


    //--------- inner classes ----------------//
    public static class FamilyRankBean implements Serializable {


        public static final long serialVersionUID = 698316857131588894L;
        /**
         * One row of a board, as parsed in parseRankList; score is the value shown beside the
         * family name.
         */
        public int familyLevel;
        public int familyId;
        public int score;
        public String familyName;
        public String familyImgUrl;

        @Override
        public String toString() {


            return new StringBuilder()
                    .append("familyLevel: ").append(familyLevel).append("\n")
                    .append("familyId: ").append(familyId).append("\n")
                    .append("score: ").append(score).append("\n")
                    .append("familyName").append(familyName).append("\n")
                    .append("familyImgUrl: ").append(familyImgUrl).toString();
        }

    }

    /**
     * Lists one period's rows for a pager page; the row position also decides the rank badge.
     */
    public class RankListAdapter
            extends BaseAdapter {

        public List<FamilyRankBean> items;

        public RankListAdapter(List<FamilyRankBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public void setItems(List<FamilyRankBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows rather than failing.
            return (items != null) ? items.size() : 0;
        }

        @Override
        public FamilyRankBean getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RankViewHolder holder;
            // Recycled rows carry their holder as the view tag, so the child views are looked up
            // only once per inflated row.
            if (convertView != null) {
                holder = (RankViewHolder) convertView.getTag();
            } else {
                holder = new RankViewHolder();
                convertView = View.inflate(parent.getContext(),
                        R.layout.ivp_common_item_family_rank_item, null);

                holder.rankIndex = (ImageView) convertView
                        .findViewById(R.id.rank_index);
                holder.levelIcon = (ImageView) convertView
                        .findViewById(R.id.level_tv);
                holder.familyImage = (ImageView) convertView
                        .findViewById(R.id.family_img_view);
                holder.nameText = (TextView) convertView
                        .findViewById(R.id.name_tv);
                holder.scoreText = (TextView) convertView
                        .findViewById(R.id.score_tv);
                // Selected state lets these text views scroll as a marquee, if the row layout sets
                // marquee ellipsizing.
                holder.nameText.setSelected(true);
                holder.scoreText.setSelected(true);
                convertView.setTag(holder);
            }

            holder.nameText.setText(this.getItem(position).familyName);
            holder.scoreText.setText(this.getItem(position).score + "");
            // The level icon and rank badge are picked through drawable levels. Row position 0
            // shows level 1, so the top row gets the first-place badge.
            holder.levelIcon.setImageLevel(this.getItem(position).familyLevel);
            holder.rankIndex.setImageLevel(position + 1);
            loadImageFromUrl(holder.familyImage, this.getItem(position).familyImgUrl);//显示图片
            holder.familyImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

            return convertView;
        }

    }

    public static class RankViewHolder {
        public ImageView levelIcon;
        public ImageView rankIndex;
        public TextView scoreText;
        public TextView nameText;
        public ImageView familyImage;
    }

    /**
     * Gives the pager one page per period list; each page is either a ListView of rows or a hint
     * text when the period has no rows.
     */
    public class RankPagerAdapter extends PagerAdapter {

        public String[] titles;
        public List<List<FamilyRankBean>> pages;

        public RankPagerAdapter() {
            // Tab labels are read once here. getPageTitle indexes them by page, so the array needs
            // at least three entries.
            titles = getResources().getStringArray(R.array.imi_family_ranks);
        }

        /**
         * Only stores the lists; showRankList re-sets the adapter so the pager rebuilds its pages.
         */
        public void setPages(List<List<FamilyRankBean>> pages) {
            this.pages = pages;
            notifyDataSetChanged();
            pagerAdapter.notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return (pages != null) ? pages.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // An empty period list gets a centred hint text instead of an empty ListView.
            if (pages.get(position).size() == 0) {
                TextView view = new TextView(container.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                view.setText(R.string.imi_empty_page_hint);
                view.setTextColor(getResources().getColor(R.color.imi_text_color));
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                view.setGravity(Gravity.CENTER);
                container.addView(view);
                return view;
            } else {
                ListView view = new ListView(container.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                view.setAdapter(new RankListAdapter(pages
                        .get(position)));
                view.setDivider(getResources().getDrawable(R.drawable.ivp_listitem_divider));
                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The row item is read from the tapped list's own adapter, so each page
                        // opens the family from its own period list.
                        FamilyRankBean rank = (FamilyRankBean) ((ListView) parent)
                                .getAdapter().getItem(position);
                        openFamilyHome(rank.familyId);
                    }
                });
                container.addView(view);
                return view;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so the pager's key object and the view
            // are the same instance, and destroyItem can remove it directly.
            return view == object;
        }

    }
}
