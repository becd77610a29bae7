/*
 * Shows one family's details. It loads them from the server using the familyId passed in the
 * intent, then fills a header, an owner card, a row of deputy cards and a member grid; tapping any
 * person opens that user's profile. The isMember, isVip and isOwner flags drive the options menu:
 * onPrepareOptionsMenu hides or retitles the exit item from them. isOwner changes after loading
 * and the other two change after leaving, each followed by supportInvalidateOptionsMenu. Leaving
 * runs from the menu item to ExitFamilyPopup, then onClick, then a confirm dialog, then
 * exitFamily, which sets RESULT_OK with exit_family_result for the caller.
 */
package com.welvidor.natives.ivp.family;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.profile.ProfileActivity;
import com.trello.rxlifecycle3.android.ActivityEvent;

import base.BaseActivity;

import app.api.ShowApi;

import api2.RequestParams;

import app.network2.ErrorHandlingObserver;

import http.RtHttpClient;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class IvpFamilyDetailInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * bindDeputies appends one card per deputy to this container, or a single blank card when
     * there are none.
     */
    public LinearLayout assistantsGroup;
    public PopupWindow menuPopup = new PopupWindow();
    public ImageView familyIconView;
    public TextView familyNameView;
    public TextView familyDescView;
    public ImageView levelIconView;

    /**
     * Stays 0 when the intent carries no extras, and is then sent as-is in both requests.
     */
    public int familyId = 0;
    public boolean isMember;
    public boolean isVip;
    public ProgressBar levelProgress;
    public TextView badgeMembersTitleView;
    /**
     * bindOwner sets this when the owner's userId equals the current uid; while it is true,
     * onPrepareOptionsMenu hides the exit item.
     */
    public boolean isOwner;

    public MemberAdapter memberAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.ivp_common_activity_family_detail_info;
    }

    @Override
    public void initView() {
        // These lookups must be done before loadFamilyInfo's response arrives, because the bind
        // methods write to these fields directly.
        familyIconView = (ImageView) findViewById(R.id.family_icon);
        levelIconView = (ImageView) findViewById(R.id.family_home_level);
        familyNameView = (TextView) findViewById(R.id.family_home_name);
        familyDescView = (TextView) findViewById(R.id.family_description_tv);
        badgeMembersTitleView = (TextView) findViewById(R.id.family_badge_members_title_tv);
        levelProgress = (ProgressBar) findViewById(R.id.family_level_progress);

        // Selecting the description lets a marquee ellipsize, if the layout sets one, scroll
        // without the view having focus.
        familyDescView.setSelected(true);

        assistantsGroup = (LinearLayout) findViewById(R.id.assistants_group);

        GridView memberGridView = (GridView) findViewById(R.id.members_gridView);
        // The empty view shows whenever the adapter's count is 0, which includes the time before
        // members have loaded.
        memberGridView.setEmptyView(findViewById(R.id.grid_empty_view));
        memberGridView.setAdapter(memberAdapter = new MemberAdapter());
        memberGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes straight into the adapter's list, so the tapped cell's
                // MemberInfo supplies the userId and nickname.
                MemberInfo info = memberAdapter.getItem(position);
                showUserProfile(info.userId, info.nickname);
            }
        });
    }

    @Override
    public void initEvent() {
        // Without extras, familyId stays 0 and both flags stay false, so onPrepareOptionsMenu
        // hides the exit item.
        if (getIntent().getExtras() != null) {
            familyId = getIntent().getExtras().getInt("familyId");
            isVip = getIntent().getExtras().getBoolean("isVIP");
            isMember = getIntent().getExtras().getBoolean("isMember");
        }
        // This is the only call to loadFamilyInfo, so the screen has no reload path of its own.
        loadFamilyInfo();
    }

    @Override
    public void onClick(View view) {
        // The exit popup's text view forwards its click here through itemClickListener; the
        // confirm dialog then decides whether exitFamily runs.
        switch (view.getId()) {
            case R.id.item_text:
                menuPopup.dismiss();
                showExitConfirmDialog();
                break;
        }
    }

    /**
     * Sends uid and familyId. The loading indicator shows from subscribe until terminate, and the
     * subscription ends when the activity is destroyed, so no callback runs against a destroyed
     * screen.
     */
    private void exitFamily() {
        HashMap params = RequestParams.buildFamilyParams(getUid(), familyId);
        RtHttpClient.getInstance().request(ShowApi.fetchRoomInfo(params, 2146)
                .doOnSubscribe(b_ -> showLoading())
                .doOnTerminate(this::hideLoading)
                .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject json) {
                        // Each success clears only one flag, member before VIP. Example: with
                        // isMember and isVip both true, one exit leaves isMember false and isVip
                        // true, so the menu returns with the VIP exit title.
                        if (isMember) {
                            showToast(R.string.imi_exit_family_success);
                            isMember = false;
                        } else if (isVip) {
                            showToast(R.string.imi_exit_family_vip_success);
                            isVip = false;
                        }

                        // The result tells the launching screen that the user left; the caller
                        // receives it when this activity finishes.
                        Intent data = new Intent();
                        Bundle b = new Bundle();
                        b.putBoolean("exit_family_result", true);
                        data.putExtras(b);
                        setResult(RESULT_OK, data);
                        // Rebuilds the menu so onPrepareOptionsMenu sees the cleared flags; once
                        // both are false, the exit item is hidden.
                        supportInvalidateOptionsMenu();
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.family_detatil_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.exit_family) {
            // The popup anchors on the menu item's view and reports its click back to this
            // activity.
            final ExitFamilyPopup popup = new ExitFamilyPopup(findViewById(R.id.exit_family), this);
            popup.show();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The owner never sees the item, and neither does a user who is neither member nor VIP. A
        // VIP who is not a member gets the VIP title, and a member keeps the default title.
        if (isOwner) {
            menu.findItem(R.id.exit_family).setVisible(false);
        } else if (!isMember && !isVip) {
            menu.findItem(R.id.exit_family).setVisible(false);
        }

        if (!isMember && isVip) {
            menu.findItem(R.id.exit_family).setTitle(R.string.imi_exit_family_vip);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    private void showExitConfirmDialog() {
        final Dialog dialog = new Dialog(IvpFamilyDetailInfoActivity.this, R.style.imi_dialog);
        View view = View.inflate(IvpFamilyDetailInfoActivity.this, R.layout.ivp_common_dlg_exit_family_comfirm_dlg, null);
        TextView msgTv = (TextView) view.findViewById(R.id.dialog_msg_tv);
        // The message resource is parsed as HTML, so any markup in it renders as styled text.
        msgTv.setText(Html.fromHtml(getString(R.string.imi_exit_family_dlg_msg)));
        view.findViewById(R.id.family_ok_btn).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Only the OK button reaches exitFamily; cancel or any other dismissal
                        // leaves the flags unchanged.
                        exitFamily();
                    }
                });
        view.findViewById(R.id.family_cancel_btn).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.setContentView(view);
        dialog.show();
    }

    private void showUserProfile(int uid, String nickName) {
        ProfileActivity.launcher.start(mContext, uid, nickName);
    }

    /**
     * A single-item popup holding the exit text. Its click is forwarded to itemClickListener, and
     * then the popup dismisses itself.
     */
    public class ExitFamilyPopup extends PopupWindow implements View.OnClickListener {
        public View.OnClickListener itemClickListener;
        public View anchorView;

        public ExitFamilyPopup(View view, View.OnClickListener itemClickListener) {
            this.anchorView = view;
            this.itemClickListener = itemClickListener;
            setup();
        }

        public void setup() {
            setFocusable(true);
            setWidth((int) (100 * getResources().getDisplayMetrics().density));
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setBackgroundDrawable(getResources().getDrawable(R.drawable.ivp_common_family_popup_bottom_dark));

            View content = View.inflate(anchorView.getContext(), R.layout.ivp_common_item_text_item, null);
            // Padding is in raw pixels, 30 left and right and 20 top and bottom, so it does not
            // scale with screen density.
            int hp = 10 * 3;
            int vp = 10 * 2;

            content.setPadding(hp, vp, hp, vp);

            // These WRAP_CONTENT values replace the 100dp width set above, so the popup sizes
            // itself to the padded text.
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            // The root of the inflated layout must be a TextView for this cast to hold.
            TextView textView = (TextView) content;

            textView.setText(R.string.imi_exit_family);
            textView.setOnClickListener(this);
            setContentView(content);
        }

        public void show() {
            Rect frame = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            // frame.top is the status bar height, and adding the action bar height puts the
            // popup's top just under the toolbar. Example: a top of 72 px and a bar of 168 px give
            // y = 240, placed 10 px in from the right edge.
            int statusBarHeight = frame.top;
            int y = statusBarHeight
                    + IvpFamilyDetailInfoActivity.this.getSupportActionBar().getHeight();
            showAtLocation(anchorView, Gravity.RIGHT | Gravity.TOP, 10, y);
        }

        @Override
        public void onClick(View v) {
            // The listener is optional; the popup still dismisses without one.
            if (itemClickListener != null) {
                itemClickListener.onClick(v);
            }
            dismiss();
        }
    }

    private void loadFamilyInfo() {
        HashMap params = RequestParams.buildFamilyParams(getUid(), familyId);
        RtHttpClient.getInstance().request(ShowApi.fetchShowDetail(params, 2145)
                .doOnSubscribe(b_ -> showLoading())
                .doOnTerminate(this::hideLoading)
                .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onResultError(ApiException e) {
                        // Code 701 gets its own toast; every other API error falls back to the
                        // observer's default handling.
                        if (e.getCode() == 701) {
                            showToast(R.string.imi_no_family_detatil_info);
                        } else {
                            super.onResultError(e);
                        }
                    }

                    @Override
                    public void onNext(JSONObject json) {
                        bindFamilyInfo(json);
                    }
                });
    }

    private void bindFamilyInfo(JSONObject jsonObject) {
        // The opt getters turn missing string keys into empty text and a missing level into 0.
        String familyName = jsonObject.optString("familyName");
        int familyLevel = jsonObject.optInt("familyLevel");
        String familyIcon = jsonObject.optString("familyImgUrl");
        String familyDesc = jsonObject.optString("familyDesc");

        JSONObject owner = jsonObject.optJSONObject("owner");
        JSONArray deputies = jsonObject.optJSONArray("deputy");
        JSONArray members = jsonObject.optJSONArray("members");
        // The order is header, owner, deputies, then members; bindOwner is the step that sets
        // isOwner and may rebuild the menu.
        bindFamilyHeader(familyName, familyLevel, familyIcon, familyDesc);
        bindOwner(owner);
        bindDeputies(deputies);
        bindMembers(members);
    }

    private void bindFamilyHeader(String familyName, int familyLevel, String familyIcon, String familyDesc) {
        loadImageFromUrl(familyIconView, familyIcon);
        familyNameView.setText(familyName);
        familyDescView.setText(familyDesc);
        // The level picks a state from a level-list drawable and also sets the bar; ProgressBar
        // clamps values above its max.
        levelIconView.setImageLevel(familyLevel);
        levelProgress.setProgress(familyLevel);
    }


    private void bindOwner(JSONObject owner) {
        String avatarUrl = owner.optString("avatarUrl");
        String nickname = owner.optString("userNickname");
        int uid = owner.optInt("userId");

        ViewGroup group = (ViewGroup) findViewById(R.id.master_vg);
        group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUserProfile(uid, nickname);
            }
        });
        // The owner card's layout must keep the avatar at child 0 and the name at child 1 for
        // these casts to hold.
        ImageView avatarView = (ImageView) group.getChildAt(0);
        TextView nameView = (TextView) group.getChildAt(1);
        nameView.setSelected(true);
        nameView.setText(nickname);
        loadImageFromUrl(avatarView, avatarUrl, true, R.drawable.ivp_common_family_default_avatar);

        // if I am the owner of current family. onPrepareOptionsMenu will hide
        isOwner = uid == getUid();
        if (isOwner) {
            supportInvalidateOptionsMenu();
        }
    }

    private void bindDeputies(JSONArray deputies) {
        int lenght = deputies.length();
        // An empty list still adds one unfilled card, so the row always shows at least one item.
        if (lenght == 0) {
            View convertView = View.inflate(IvpFamilyDetailInfoActivity.this, R.layout.ivp_common_item_vip_item, null);
            assistantsGroup.addView(convertView, buildItemLayoutParams());

        } else if (lenght > 0) {
            for (int i = 0; i < lenght; i++) {
                JSONObject deputy = deputies.optJSONObject(i);
                // The click listener below captures these values, and each loop iteration has its
                // own copies.
                final String nickname = deputy.optString("userNickname");
                String avatarUrl = deputy.optString("avatarUrl");
                final int uid = deputy.optInt("userId");

                View convertView = View.inflate(IvpFamilyDetailInfoActivity.this, R.layout.ivp_common_item_vip_item, null);
                ImageView imageVew = (ImageView) convertView.findViewById(R.id.settled_vip_avatar);
                TextView textView = (TextView) convertView.findViewById(R.id.settled_vip_name);
                loadImageFromUrl(imageVew, avatarUrl, true, R.drawable.ivp_common_family_default_avatar);
                textView.setText(nickname);
                textView.setSelected(true);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showUserProfile(uid, nickname);
                    }
                });
                // Each card gets a 20dp left margin from buildItemLayoutParams.
                assistantsGroup.addView(convertView, buildItemLayoutParams());
            }
        }
    }


    private void bindMembers(JSONArray members) {
        int lenght = members.length();
        // A new list is built on each call and handed over whole, replacing any previous members.
        ArrayList<MemberInfo> memberList = new ArrayList<MemberInfo>();
        for (int i = 0; i < lenght; i++) {
            MemberInfo info = new MemberInfo();
            JSONObject member = members.optJSONObject(i);
            info.nickname = member.optString("userNickname");
            info.avatarUrl = member.optString("avatarUrl");
            info.userId = member.optInt("userId");
            memberList.add(info);
        }
        String fmt = getString(R.string.imi_badge_members);
        // The count is the raw array length converted to a string; with 12 members, the format's
        // placeholder receives "12".
        String title = String.format(fmt, String.valueOf(lenght));
        badgeMembersTitleView.setText(title);
        memberAdapter.setMembers(memberList);
    }

    private LinearLayout.LayoutParams buildItemLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Converts 20dp to pixels; at density 3.0 that is 60 px, and fractional results are
        // truncated toward zero.
        int d20 = (int) (20 * getResources().getDisplayMetrics().density);
        params.setMargins(d20, 0, 0, 0);
        return params;
    }

    public class MemberInfo {
        public String nickname;
        public String avatarUrl;
        public int userId;
    }


    /**
     * Backs the member grid. Until setMembers is called the list is null and the grid reports zero
     * items.
     */
    public class MemberAdapter extends BaseAdapter {
        public ArrayList<MemberInfo> members;

        public class MemberViewHolder {
            public ImageView avatarView;
            public TextView nameView;

        }

        public void setMembers(ArrayList<MemberInfo> members) {
            // The list is kept by reference, and the notify call makes the grid redraw from it.
            this.members = members;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return members != null ? members.size() : 0;
        }

        @Override
        public MemberInfo getItem(int position) {
            // Returns null while no list is set; otherwise the position must be within the list.
            return members != null ? members.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MemberViewHolder viewHolder;
            // Only new cells are inflated and have their view lookups cached; recycled cells reuse
            // the holder stored in the tag.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.ivp_common_item_vip_item, null);
                viewHolder = new MemberViewHolder();
                viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.settled_vip_avatar);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.settled_vip_name);
                viewHolder.nameView.setSelected(true);
                convertView.setTag(viewHolder);
            }

            viewHolder = (MemberViewHolder) convertView.getTag();

            // Avatar and name are rebound on every call, because a recycled cell still shows its
            // previous member.
            loadImageFromUrl(viewHolder.avatarView, getItem(position).avatarUrl, true, R.drawable.ivp_common_family_default_avatar);
            viewHolder.nameView.setText(getItem(position).nickname);
            return convertView;
        }


    }

}
