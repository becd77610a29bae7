/*
 * Shows one user's profile screen. onCreate seeds a shared ProfileData from the launch extras, or
 * from the logged-in uid when there are none, then fetches details with request code 1005.
 * bindProfileData copies the JSON into that ProfileData and calls refreshViews, which fills the
 * header, the level bars, the badge row and the car grid. Every onResume reloads family info into
 * the family list adapter. The action button toggles follow state through codes 1025/1026 and
 * keeps FocusIdStore in step. finish always hands the current follow state back to the caller as
 * "isAttention". onCreate sets the car grid's adapter right after super.onCreate, so the views
 * bound in initView must already exist at that point.
 */
package com.welvidor.natives.ivp.profile;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.mainpage.CarInfo;
import com.welvidor.natives.ivp.common.widget.GridView;
import com.welvidor.natives.ivp.family.IvpFamilyHomeActivity;
import com.welvidor.natives.ivp.follow.IvpFollowActivity;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;

import base.BaseActivity;
import app.api.ShowApi;
import api2.RequestParams;
import api2.UrlBuilder;
import app.core.Logger2;
import app.network2.ErrorHandlingObserver;
import app.relation.FocusIdStore;
import app.util2.CodeListParser;
import app.util2.LevelFormatter;
import http.RtHttpClient;
import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IvpProfileActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "IvpProfileActivity";
    /**
     * Request code shared by the following and fans screens, so results from either arrive under
     * the same code.
     */
    public static final int REQUEST_FOLLOW = 1002;

    public ImageView avatarView;
    public TextView nicknameView;
    public Button actionButton;
    public ImageView vipIcon;
    public TextView idView;
    public LinearLayout badgeList;
    public LinearLayout hostLevelLayout;
    public ImageView hostLevelIcon;
    public ProgressBar hostLevelProgress;
    public TextView hostExpView;
    public TextView nextHostExpView;
    public LinearLayout richLevelLayout;
    public ImageView richLevelIcon;
    public ProgressBar richLevelProgress;
    public TextView richExpView;
    public TextView nextRichExpView;
    public TextView followView;
    public TextView fansView;
    public GridView carGrid;
    public LinearLayout carLayout;
    public LinearLayout followLayout;
    /**
     * Set from each successful family response. When true, row 0 of the family list opens familyId
     * instead of an adapter item.
     */
    public boolean hasFamily;
    public CarAdapter carAdapter;
    /**
     * Created in onCreate and read by CarAdapter, refreshViews, the click handlers and finish, so
     * it must exist before any of them runs.
     */
    public ProfileData profile;
    /**
     * Stays null until the first successful family response creates it. Later responses clear it
     * and refill the same instance.
     */
    public ArrayList<IvpFamilyHomeActivity.FamilyInfo> familyList;
    public int familyId;
    public IvpFamilyHomeActivity.FamilyAdapter familyAdapter;

    /**
     * Mutable holder for one profile. uid and nickname first come from the launch extras;
     * bindProfileData then overwrites them and the other fields from the server response.
     */
    public static class ProfileData {
        public int uid;
        public int goodNum;
        public String nickname;
        public int level;
        public int richLevel;
        public int vip;
        public String avatarUrl;
        public int followingNum;
        public int followedNum;
        public long extraAmount;
        public int gender;
        public String notice;
        public String subtitle;
        public long extraScore;
        public long coinCount;
        public long levelAmount;
        /**
         * When the server sends -1, bindProfileData stores the current amount here instead, which
         * makes the rich progress bar read 100.
         */
        public long nextLevelAmount;
        public long levelScore;
        /**
         * Follows the same -1 rule as nextLevelAmount, so a maxed host level shows a full bar.
         */
        public long nextLevelScore;

        public boolean isFollowing;
        public boolean isLive;
        public boolean isAuthenticated;
        public ArrayList<CarInfo> carList;
        public ArrayList<Integer> badgeIds;
        public String signature;

        /**
         * Static form of isFollowing(). requestAttention calls it after flipping the flag to
         * decide whether to add or remove the stored focus id.
         */
        public static boolean isFollowingData(ProfileData data) {
            return data.isFollowing;
        }

        public static ArrayList carListOf(ProfileData profile) {
            return profile.carList;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public ArrayList<Integer> getBadgeIds() {
            return badgeIds;
        }

        public ArrayList<CarInfo> getCarList() {
            return carList;
        }

        public int getFollowedNum() {
            return followedNum;
        }

        public int getFollowingNum() {
            return followingNum;
        }

        public int getGender() {
            return gender;
        }

        public int getGoodNum() {
            return goodNum;
        }

        public long getLevelScore() {
            return levelScore;
        }

        public int getLevel() {
            return level;
        }

        public String getSignature() {
            return signature;
        }

        public long getNextLevelScore() {
            return nextLevelScore;
        }

        public long getNextLevelAmount() {
            return nextLevelAmount;
        }

        public long getCoinCount() {
            return coinCount;
        }

        public String getNickname() {
            return nickname;
        }

        public long getLevelAmount() {
            return levelAmount;
        }

        public int getRichLevel() {
            return richLevel;
        }

        public String getNotice() {
            return notice;
        }

        public int getUid() {
            return uid;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public int getVip() {
            return vip;
        }

        public long getExtraScore() {
            return extraScore;
        }

        public long getExtraAmount() {
            return extraAmount;
        }

        public boolean isFollowing() {
            return isFollowing;
        }

        public boolean isAuthenticated() {
            return isAuthenticated;
        }

        public boolean isLive() {
            return isLive;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setBadgeIds(ArrayList<Integer> badgeIds) {
            this.badgeIds = badgeIds;
        }

        public void setCarList(ArrayList<CarInfo> carList) {
            this.carList = carList;
        }

        public void setFollowedNum(int followedNum) {
            this.followedNum = followedNum;
        }

        public void setFollowingNum(int followingNum) {
            this.followingNum = followingNum;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setGoodNum(int goodNum) {
            this.goodNum = goodNum;
        }

        public void setAuthenticated(boolean authenticated) {
            isAuthenticated = authenticated;
        }

        public void setLevelScore(long levelScore) {
            this.levelScore = levelScore;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLive(boolean live) {
            isLive = live;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setNextLevelScore(long nextLevelScore) {
            this.nextLevelScore = nextLevelScore;
        }

        public void setNextLevelAmount(long nextLevelAmount) {
            this.nextLevelAmount = nextLevelAmount;
        }

        public void setCoinCount(long coinCount) {
            this.coinCount = coinCount;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setLevelAmount(long levelAmount) {
            this.levelAmount = levelAmount;
        }

        public void setRichLevel(int richLevel) {
            this.richLevel = richLevel;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public void setExtraScore(long extraScore) {
            this.extraScore = extraScore;
        }

        public void setExtraAmount(long extraAmount) {
            this.extraAmount = extraAmount;
        }

        public void setFollowing(boolean following) {
            isFollowing = following;
        }
    }

    /**
     * Caches the row views of one grid cell. carSn remembers which car image is already loaded
     * into frontView; it starts at 0 in a new holder.
     */
    public static class CarViewHolder {
        public ImageView frontView;
        public TextView typeView;
        public ImageView useView;
        public TextView carName;
        public TextView carExpireView;
        public int carSn;
        public ImageView bottomDivider;
        public ImageView rightDivider;
    }

    /**
     * Adapter for the two-column car grid. It reads profile's car list directly, so
     * notifyDataSetChanged after that list changes is enough to redraw the grid.
     */
    public class CarAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reports 0 when the list is null. onCreate installs an empty list, so the grid starts
            // out empty rather than failing.
            return profile.getCarList() != null ? profile.getCarList().size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Always returns null, so anything that needs the car for a cell must read profile's
            // car list by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CarViewHolder holder;
            // Inflates a new cell when there is nothing to recycle, or when the recycled view
            // carries no holder tag.
            if (convertView == null || convertView.getTag() == null) {
                convertView = LayoutInflater.from(IvpProfileActivity.this)
                        .inflate(R.layout.ivp_common_garage_car_item, parent, false);
                holder = new CarViewHolder();
                holder.frontView = (ImageView) convertView.findViewById(R.id.iv_car);
                holder.typeView = (TextView) convertView.findViewById(R.id.tv_car_type);
                holder.useView = (ImageView) convertView.findViewById(R.id.iv_car_use_icon);
                holder.carName = (TextView) convertView.findViewById(R.id.tv_carname);
                holder.carExpireView = (TextView) convertView.findViewById(R.id.tv_carexp);
                holder.bottomDivider = (ImageView) convertView.findViewById(R.id.iv_horizontal_divider);
                holder.rightDivider = (ImageView) convertView.findViewById(R.id.iv_vertical_divider);
                convertView.setTag(holder);
            } else {
                holder = (CarViewHolder) convertView.getTag();
            }
            // The cell side is derived from the parent's width. Until the grid has been measured,
            // the view is returned unsized and unbound.
            if (parent.getMeasuredWidth() == 0) {
                return convertView;
            }
            // two square cells per row
            int width = (parent.getMeasuredWidth()) / 2;
            // With a parent 720 px wide, each cell becomes 360 x 360 px. Only the inflated layout
            // params are reused and resized here.
            ViewGroup.LayoutParams params = convertView.getLayoutParams();
            params.height = width;
            params.width = width;
            convertView.setLayoutParams(params);

            CarInfo car = profile.getCarList().get(position);
            if (car.isUse()) {
                holder.useView.setVisibility(View.VISIBLE);
                holder.useView.setImageResource(R.drawable.ivp_common_profile_car_use);
            } else {
                holder.useView.setVisibility(View.INVISIBLE);
            }
            // Even positions sit in the left column, so only they draw the divider between the two
            // columns.
            if (position % 2 == 0) {
                holder.rightDivider.setVisibility(View.VISIBLE);
            } else {
                holder.rightDivider.setVisibility(View.INVISIBLE);
            }
            // Hides the bottom divider on the last row. With 5 cars only position 4 hides it;
            // position 3 keeps it even though nothing sits below. With 4 cars, positions 3 and 2
            // both hide it.
            if (position == this.getCount() - 1 || (
                    (this.getCount() % 2 == 0) && (position == this.getCount() - 2))) {
                holder.bottomDivider.setVisibility(View.INVISIBLE);
            } else {
                holder.bottomDivider.setVisibility(View.VISIBLE);
            }

            // Skips reloading when the recycled holder already shows this car, which avoids a
            // Glide request for every rebind.
            if (holder.carSn != car.getCarSn()) {
                Glide.with(IvpProfileActivity.this)
                        .load(UrlBuilder.getCarPngBigUrl(car.getCarSn()))
                        .centerCrop()
                        .into(holder.frontView);
                holder.carSn = car.getCarSn();
            }
            // Only type levels 2, 3 and 4 get a label and a background. Any other value removes
            // the label with GONE, so it takes no space.
            int carTypeLevel = car.getTypeLevel();
            if (carTypeLevel == 2) {
                holder.typeView.setVisibility(View.VISIBLE);
                holder.typeView.setText(R.string.imi_garage_type_tale);
                holder.typeView.setBackgroundResource(R.drawable.imi_bg_garage_car_tale);
            } else if (carTypeLevel == 3) {
                holder.typeView.setVisibility(View.VISIBLE);
                holder.typeView.setText(R.string.imi_garage_type_epic);
                holder.typeView.setBackgroundResource(R.drawable.imi_bg_garage_car_epic);
            } else if (carTypeLevel == 4) {
                holder.typeView.setVisibility(View.VISIBLE);
                holder.typeView.setText(R.string.imi_garage_type_limit);
                holder.typeView.setBackgroundResource(R.drawable.imi_bg_garage_car_limit);
            } else {
                holder.typeView.setVisibility(View.GONE);
            }

            holder.carName.setText(car.getCarName());
            // The expiry text is never set here and is always hidden, even though the parsed car
            // carries an expiry string.
            holder.carExpireView.setVisibility(View.INVISIBLE);

            return convertView;
        }
    }

    /**
     * Packs uid and nickname as extras under the keys onCreate reads back.
     */
    public static void start(Context context, int uid, String nickname) {
        Intent i = new Intent(context, IvpProfileActivity.class);
        Bundle data = new Bundle();
        data.putInt("uid", uid);
        data.putString("nickname", nickname);
        i.putExtras(data);
        context.startActivity(i);
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("isAttention", profile.isFollowing());
        setResult(RESULT_OK, intent);
        super.finish();
    }

    /**
     * Sends the logged-in uid and the viewed uid with request code 1005. The loading indicator
     * shows from subscribe until the call terminates. The subscription is dropped on DESTROY. A
     * need-login result closes the screen after the base handling.
     */
    private void requestProfile() {
        HashMap params = RequestParams.getProfileParams(getUid(), profile.getUid());
        RtHttpClient.getInstance()
                .setObservable(ShowApi.fetchShowDetail(params, 1005)
                        .doOnSubscribe(disposable -> showLoading())
                        .doAfterTerminate(this::hideLoading)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        onProfileResponse(IvpProfileActivity.this, jsonObject);
                    }

                    @Override
                    public void onNeedLogin() {
                        super.onNeedLogin();
                        IvpProfileActivity.this.finish();
                    }
                });
    }

    private void loadAvatar(String url) {
        loadImageFromUrl(avatarView, url, true);
    }

    private void loadImage(String url, ImageView view) {
        loadImageFromUrl(view, url);
    }

    /**
     * Redraws everything from profile. supportInvalidateOptionsMenu comes first so the options
     * menu is rebuilt against the new data.
     */
    private void refreshViews() {
        supportInvalidateOptionsMenu();
        loadAvatar(profile.getAvatarUrl());
        nicknameView.setText(profile.getNickname());
        // The plain uid is shown by default; a positive goodNum replaces it just below.
        idView.setText(profile.getUid() + "");
        // A positive goodNum replaces the shown id, and the icon depends on its size: 888 gets the
        // zunnum icon and 12345 gets the goodnum icon. With 0 or less the icon is cleared and the
        // uid stays.
        if (profile.getGoodNum() > 0) {
            if (profile.getGoodNum() < 10000) {
                idView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ivp_common_zunnum, 0, 0, 0);
            } else {
                idView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ivp_common_goodnum, 0, 0, 0);
            }
            idView.setText(profile.getGoodNum() + "");
        } else {
            idView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        if (profile.getVip() > 0) {
            vipIcon.setVisibility(View.VISIBLE);
            vipIcon.setImageResource(LevelFormatter.getVipIconRes(profile.getVip()));
        } else {
            vipIcon.setVisibility(View.GONE);
        }

        // Authenticated users get the host-level block and lose the follow-count layout; everyone
        // else sees the reverse.
        if (profile.isAuthenticated()) {
            followLayout.setVisibility(View.GONE);
            hostLevelLayout.setVisibility(View.VISIBLE);
            hostExpView.setText(profile.getLevelScore() + "");
            nextHostExpView.setText(profile.getNextLevelScore() + "");
            hostLevelIcon.setImageResource(LevelFormatter.getHostLevelIconRes(profile.getLevel()));
            // Progress is current * 100 / next, computed in long: 300 of 1200 gives 25. A next
            // value of 0 is treated as full, which also avoids dividing by zero.
            if (profile.getNextLevelScore() == 0) {
                hostLevelProgress.setProgress(100);
            } else {
                hostLevelProgress
                        .setProgress((int) (profile.getLevelScore() * 100 / profile.getNextLevelScore()));
            }
        } else {
            followLayout.setVisibility(View.VISIBLE);
            hostLevelLayout.setVisibility(View.GONE);
        }

        // The rich-level block is shown for every profile. Its bar follows the same percentage and
        // zero rule as the host bar.
        richLevelLayout.setVisibility(View.VISIBLE);
        richExpView.setText(profile.getLevelAmount() + "");
        nextRichExpView.setText(profile.getNextLevelAmount() + "");
        richLevelIcon.setImageResource(LevelFormatter.getRichLevelIconRes(profile.getRichLevel()));
        if (profile.getNextLevelAmount() == 0) {
            richLevelProgress.setProgress(100);
        } else {
            richLevelProgress
                    .setProgress((int) (profile.getLevelAmount() * 100 / profile.getNextLevelAmount()));
        }

        setTitle(profile.getNickname());
        followView.setText(String.valueOf(profile.getFollowingNum()));
        fansView.setText(String.valueOf(profile.getFollowedNum()));

        updateFollowButton();
        updateBadgeList();

        // Assumes a non-null car list; onCreate creates it and bindProfileData only clears and
        // refills it.
        if (profile.getCarList().size() > 0) {
            carLayout.setVisibility(View.VISIBLE);
            carAdapter.notifyDataSetChanged();
        } else {
            carLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the raw family response. Text that is not valid JSON is printed and ignored. Code
     * "200" fills the adapter. Codes "401" and "10032" show a session toast and start login. Any
     * other code is logged and its message shown. The "200" branch expects a "data" object to be
     * present.
     */
    private void parseFamilyResponse(String responseStr) {
        JSONObject responseObj = null;
        try {
            responseObj = new JSONObject(responseStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (responseObj == null) {
            return;
        }
        String code = responseObj.optString("code");
        if (code.equals("200")) {
            JSONObject data = responseObj.optJSONObject("data");
            this.hasFamily = data.optInt("hasFamily") == 1;
            this.familyId = data.optInt("familyId");
            String badgeTitle = data.optString("familyBadgeWord");
            int badgeType = data.optInt("userBadgeType");
            boolean isHost = data.optInt("isEmcee") == 1;
            JSONArray gustArray = data.optJSONArray("gustFamilyIds");

            // Reuses the same list on later responses, because the adapter may already hold a
            // reference to it.
            if (familyList == null) {
                familyList = new ArrayList<>();
            } else {
                familyList.clear();
            }
            // Each entry of gustFamilyIds becomes one FamilyInfo row. A missing array or an empty
            // one leaves the list empty.
            if (gustArray != null) {
                int size = gustArray.length();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        JSONObject item = gustArray.optJSONObject(i);
                        IvpFamilyHomeActivity.FamilyInfo info = new IvpFamilyHomeActivity.FamilyInfo();
                        info.familyId = item.optInt("familyId");
                        info.badgeLevel = item.optInt("userBadgeType");
                        info.familyName = item.optString("familyName");
                        info.badgeName = item.optString("familyBadgeWord");
                        familyList.add(info);
                    }
                }
            }

            // The header describes the user's own family (badge type, badge word, host flag,
            // hasFamily), while the items are the gust families parsed above.
            familyAdapter.setHeader(badgeType, badgeTitle, isHost, hasFamily);
            familyAdapter.setItems(familyList);
            familyAdapter.notifyDataSetChanged();
        } else if ("401".equals(code) || "10032".equals(code)) {
            // 用户未登录
            showToast(getString(R.string.imi_toast_common_session_error));
            doLogin();
        } else {
            Logger2.error(TAG, "==> get failed code = " + code);
            showToast(responseObj.optString("message"));
        }

    }

    @Override
    public void initView() {
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        nicknameView = (TextView) findViewById(R.id.tv_nickname);
        actionButton = (Button) findViewById(R.id.btn_action);
        vipIcon = (ImageView) findViewById(R.id.iv_vip);
        idView = (TextView) findViewById(R.id.tv_id);
        badgeList = (LinearLayout) findViewById(R.id.ll_badge_list);
        hostLevelLayout = (LinearLayout) findViewById(R.id.ll_hostlevel);
        hostLevelIcon = (ImageView) findViewById(R.id.iv_curhostlvl);
        hostLevelProgress = (ProgressBar) findViewById(R.id.pb_hostlvl);
        hostExpView = (TextView) findViewById(R.id.tv_curhostexp);
        nextHostExpView = (TextView) findViewById(R.id.tv_nexthostexp);
        richLevelLayout = (LinearLayout) findViewById(R.id.ll_richlevel);
        richLevelIcon = (ImageView) findViewById(R.id.iv_currichlvl);
        richLevelProgress = (ProgressBar) findViewById(R.id.pb_richlvl);
        richExpView = (TextView) findViewById(R.id.tv_currichexp);
        nextRichExpView = (TextView) findViewById(R.id.tv_nextrichexp);
        followView = (TextView) findViewById(R.id.tv_follow);
        fansView = (TextView) findViewById(R.id.tv_fans);
        carLayout = (LinearLayout) findViewById(R.id.ll_car);
        carGrid = (GridView) findViewById(R.id.grid_car_list);

        followLayout = (LinearLayout) findViewById(R.id.ll_follow);
        LinearLayout fansLayout = (LinearLayout) findViewById(R.id.ll_fans);
        actionButton.setOnClickListener(this);
        followLayout.setOnClickListener(this);
        fansLayout.setOnClickListener(this);

        ListView familyListView = (ListView) findViewById(R.id.profile_family_list_view);
        familyListView.setEmptyView(findViewById(R.id.profile_empty_family_tv));
        familyAdapter = new IvpFamilyHomeActivity.FamilyAdapter(familyList, true);
        familyListView.setAdapter(familyAdapter);
        familyListView.setOnItemClickListener((parent, view, position, id) -> {
            // With hasFamily, row 0 is the user's own family, so it opens familyId. Every other
            // row, and row 0 when there is no family, opens the adapter item at that position.
            int targetFId = (hasFamily && position == 0) ? familyId : familyAdapter.getItem(position).familyId;
            IvpFamilyHomeActivity.start(IvpProfileActivity.this, targetFId);
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_action) {
            btnActionOnClick(view);
        } else if (id == R.id.ll_follow) {
            followOnClick(view);
        } else if (id == R.id.ll_fans) {
            fansOnClick(view);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Empty car and badge lists are created up front so CarAdapter and refreshViews can call
        // size() before any response arrives.
        profile = new ProfileData();
        profile.setCarList(new ArrayList<CarInfo>());
        profile.setBadgeIds(new ArrayList<Integer>());
        Bundle b = getIntent().getExtras();
        // Without extras the screen shows the logged-in user's own profile.
        if (b != null) {
            profile.setUid(b.getInt("uid"));
            profile.setNickname(b.getString("nickname"));
        } else {
            // An extras bundle without "uid" leaves uid at 0, which onResume then treats as
            // invalid.
            profile.setUid(getUid());
        }

        setTitle("");
        carAdapter = new CarAdapter();
        carGrid.setAdapter(carAdapter);
        // Grid cells are not clickable, and the transparent selector (color 0) removes the press
        // highlight.
        carGrid.setClickable(false);
        carGrid.setSelector(new ColorDrawable(0));

        requestProfile();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A uid of 0 or less closes the screen at once. The profile request sent from onCreate has
        // already been issued by then.
        if (profile.getUid() <= 0) {
            finish();
            return;
        }
        // Family info is fetched on every resume, so it is current again after returning from
        // another screen.
        IvpFamilyHomeActivity.loadFamilyInfo(this, profile.getUid(),
                new IvpFamilyHomeActivity.OnFamilyLoadListener() {
                    @Override
                    public void onInfoLoaded(String result) {
                        parseFamilyResponse(result);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_common_activity_profile;
    }

    /**
     * Uses the throwing getters, so any missing or mistyped key raises JSONException. It is
     * printed, the fields set before it stay set, and refreshViews is skipped for that response.
     */
    private void bindProfileData(JSONObject obj) {
        try {
            profile.setNickname(obj.getString("userNickname"));
            profile.setAvatarUrl(obj.getString("userAvatarUrl"));
            profile.setAuthenticated(obj.getInt("isAuthenticated") == 1);
            // The server's zUserId replaces the uid taken from the extras, and later requests and
            // the own-profile check use it.
            profile.setUid(obj.getInt("zUserId"));
            profile.setGoodNum(obj.getInt("goodnum"));
            profile.setGender(obj.getInt("gender"));
            profile.setRichLevel(obj.getInt("richLevel"));
            profile.setFollowing(obj.getInt("isFollowingUser") == 1);
            profile.setFollowingNum(obj.getInt("followingNum"));
            profile.setFollowedNum(obj.getInt("followedNum"));
            profile.setVip(obj.getInt("vip"));

            // Example: levelamount 500 with nextlevelamount -1 stores 500 as next, so the rich bar
            // reads 100.
            profile.setLevelAmount(obj.getLong("levelamount"));
            long nextLevelAmount = obj.getLong("nextlevelamount");
            // -1 falls back to the current value
            if (nextLevelAmount == -1) {
                profile.setNextLevelAmount(obj.getLong("levelamount"));
            } else {
                profile.setNextLevelAmount(obj.getLong("nextlevelamount"));
            }
            profile.setLevelScore(obj.getLong("levelscore"));
            long nextLevelScore = obj.getLong("nextlevelscore");
            if (nextLevelScore == -1) {
                profile.setNextLevelScore(obj.getLong("levelscore"));
            } else {
                profile.setNextLevelScore(obj.getLong("nextlevelscore"));
            }

            // Notice, live state and host level are read only for authenticated users. Otherwise
            // they keep their earlier values.
            if (profile.isAuthenticated()) {
                profile.setNotice(obj.getString("pnotice"));
                profile.setLive(obj.getInt("isLive") == 1);
                profile.setLevel(obj.getInt("level"));
            }

            // Cleared before refilling so a repeated response does not duplicate cars.
            profile.getCarList().clear();
            // The car field's text is parsed as an array. An empty array leaves the grid empty,
            // and refreshViews then hides carLayout.
            JSONArray carArray = new JSONArray(obj.getString("car"));
            if (carArray.length() > 0) {
                for (int i = 0; i < carArray.length(); i++) {
                    JSONObject carObj = carArray.getJSONObject(i);
                    int carSn = carObj.getInt("carSn");
                    String carName = carObj.getString("carName");
                    String carExpireTime = carObj.getString("expireTime");
                    // An empty expiry string is replaced with the localized forever text before
                    // the CarInfo is built.
                    if (carExpireTime == null || carExpireTime.equals("")) {
                        carExpireTime = getString(R.string.imi_forever);
                    }
                    boolean isInUse = carObj.getInt("isUse") == 1 ? true : false;
                    int typeLevel = carObj.optInt("typeLevel");
                    // isLock is optional and defaults to "0". typeLevel is optional and defaults
                    // to 0, which shows no type label in the grid.
                    String isLock = carObj.optString("isLock", "0");
                    CarInfo carInfo = new CarInfo(carSn, carName, carExpireTime, isInUse, typeLevel, isLock);
                    profile.getCarList().add(carInfo);
                }
            }

            // The comma-separated ids go to the parser together with the rich level, and its
            // result replaces the badge list outright.
            profile.getBadgeIds().clear();
            String badgeIds = obj.getString("badgeIds");
            profile.setBadgeIds(
                    CodeListParser.parseCodeListWithTail(badgeIds, ",", profile.getRichLevel())
            );

            refreshViews();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hidden on the viewer's own profile. When the viewer already follows, the button shows the
     * followed text in red with no background and stops taking clicks. Otherwise it shows the
     * follow text.
     */
    private void updateFollowButton() {
        actionButton.setVisibility(View.VISIBLE);
        if (profile.getUid() == getUid()) {
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
            if (profile.isFollowing()) {
                actionButton.setText(R.string.imi_zone_foucs_already);
                actionButton.setBackgroundResource(0);
                actionButton.setTextColor(0xFFBA0000);
                actionButton.setClickable(false);
            } else {
                actionButton.setText(R.string.imi_follow_do_attention);
            }
        }
    }

    /**
     * The request code follows the current state. On success the local flag is flipped without
     * reading the response body, and the button and FocusIdStore are updated from the new value.
     */
    private void requestAttention() {
        int toId = profile.getUid();
        // 1025 follows, 1026 unfollows
        int type = profile.isFollowing() ? 1026 : 1025;
        HashMap params = RequestParams.getAttentionParams(getUid(), toId);
        RtHttpClient.getInstance()
                .setObservable(ShowApi.fetchShowDetail(params, type)
                        .doOnSubscribe(disposable -> showLoading())
                        .doAfterTerminate(this::hideLoading)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        profile.setFollowing(!profile.isFollowing());
                        refreshFollowButton(IvpProfileActivity.this);
                        // keep the stored focus ids in sync
                        if (ProfileData.isFollowingData(profile)) {
                            FocusIdStore.addFocusId(String.valueOf(profile.getUid()));
                        } else {
                            FocusIdStore.removeFocusId(String.valueOf(profile.getUid()));
                        }
                    }
                });
    }

    public static void refreshFollowButton(IvpProfileActivity activity) {
        activity.updateFollowButton();
    }

    private void updateBadgeList() {
        badgeList.removeAllViews();
        // Always lays out 7 slots and loads images into at most the first 7 badges. With 3 badges,
        // 7 grey slots appear and only the first 3 get images. At density 2 each slot is 44 px,
        // with an 8 px gap before every slot but the first.
        int badgeCount = profile.getBadgeIds().size() > 7 ? 7 : profile.getBadgeIds().size();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int badgeSize = (int) (metrics.density * 22);
        for (int i = 0; i < 7; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(badgeSize, badgeSize);
            if (i == 0) {
                params.leftMargin = 0;
            } else {
                params.leftMargin = (int) (metrics.density * 4);
            }
            ImageView badgeView = new ImageView(this);
            badgeView.setBackgroundColor(getResources().getColor(R.color.imi_mine_medal_background));
            badgeView.setLayoutParams(params);
            badgeList.addView(badgeView);

            if (i < badgeCount) {
                loadImage(UrlBuilder.getBadgePngUrl(profile.getBadgeIds().get(i)), badgeView);
            }
        }
    }

    /**
     * Returns when profile is missing and sends users who are not logged in (uid 0 or less) to
     * login before any follow request.
     */
    public void btnActionOnClick(View view) {
        if (profile == null) {
            return;
        }

        if (getUid() <= 0) {
            doLogin();
            return;
        }

        requestAttention();
    }

    /**
     * A zero following count shows a toast instead of opening an empty list. Otherwise
     * IvpFollowActivity opens for this uid with type 1.
     */
    public void followOnClick(View view) {
        if (profile == null) {
            return;
        }

        if (profile.getFollowingNum() == 0) {
            showToast(getString(R.string.imi_toast_profile_none_followed));
        } else {
            Intent i = new Intent(this, IvpFollowActivity.class);
            i.putExtra("uid", profile.getUid());
            // 个人信息页的follow是查看他的关注
            i.putExtra("type", 1);
            startActivityForResult(i, REQUEST_FOLLOW);
        }
    }

    /**
     * Same as followOnClick but for the fans count, opening with type 0.
     */
    public void fansOnClick(View view) {
        if (profile == null) {
            return;
        }

        if (profile.getFollowedNum() == 0) {
            showToast(getString(R.string.imi_toast_profile_none_fans));
        } else {
            Intent i = new Intent(this, IvpFollowActivity.class);
            i.putExtra("uid", profile.getUid());
            // 个人信息页的fans是查看他的粉丝
            i.putExtra("type", 0);
            startActivityForResult(i, REQUEST_FOLLOW);
        }
    }

    /**
     * Static bridge into parseFamilyResponse, with the same string parsing and code handling.
     */
    public static void onFamilyResponse(IvpProfileActivity activity, String response) {
        activity.parseFamilyResponse(response);
    }

    /**
     * Static bridge used by the profile request's onNext to bind the response on this activity.
     */
    public static void onProfileResponse(IvpProfileActivity activity, JSONObject response) {
        activity.bindProfileData(response);
    }

    /**
     * Returns the live ProfileData instance, so changes made by a caller show up in this screen's
     * state.
     */
    public static ProfileData getProfile(IvpProfileActivity activity) {
        return activity.profile;
    }
}
