/*
 * Shows one of three grade pages (wealth, VIP or host) for the level data handed in through the
 * launching Intent. start packs a type code and a serializable grade object into the Intent, and
 * initIntent reads them back into the type and mineGrade fields. initView must run after
 * initIntent because it reads both fields without checks. initView binds the views, fills the
 * shared progress bar and ratio text, then hands off to one show method that appends privilege
 * cards to gradeItems and restyles the header. initEvent wires the back button and, on the VIP
 * page only, the detail area that opens the mall.
 */
package com.welvidor.natives.ivp.mainpage.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.activity.IvpMallActivity;
import com.welvidor.natives.ivp.mainpage.mine.adapter.GradeAdapter;
import com.welvidor.natives.ivp.mainpage.model.MineGradeBean;

import app.model.LabelInfo;

import base.BaseActivity;

import androidx.core.content.ContextCompat;

import app.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import app.util2.LevelFormatter;

public class IvpGradeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys written by start and read by initIntent; both sides must use these same
     * constants.
     */
    public static final String EXTRA_TYPE = "key_type";
    public static final String EXTRA_MINE_GRADE = "key_mine_grade";
    /**
     * Page type codes chosen by the switch in initView; any other value leaves the page with only
     * the progress section filled.
     */
    public static final int TYPE_WEALTH = 0;
    public static final int TYPE_VIP = 1;
    public static final int TYPE_HOST = 2;

    public TextView titleText;
    public TextView processText;
    public TextView rightMiddleText;
    public TextView leftMiddleText;
    public TextView leftValueText;
    public TextView rightValueText;
    public TextView detailText;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public RelativeLayout progressLayout;
    /**
     * Backing list for the grid; it is created in initView and each show method appends its cards
     * to it.
     */
    public List<LabelInfo> gradeItems;
    public GradeAdapter gradeAdapter;
    public int type;
    public MineGradeBean mineGrade;
    public View topLayout;
    //左侧背景
    public ImageView headBgImage;
    public Button backButton;
    public ImageView progressLeftIcon;
    public ImageView progressRightIcon;
    public View detailLayout;

    /**
     * Builds the explicit Intent that initIntent reads: the type code goes under EXTRA_TYPE and
     * the grade object under EXTRA_MINE_GRADE as a Serializable extra.
     */
    public static void start(Context context, int type, MineGradeBean mineGrade) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_MINE_GRADE, mineGrade);
        intent.setClass(context, IvpGradeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_activity_grade;
    }

    @Override
    public void initIntent() {
        Intent intent = getIntent();
        // A missing type extra falls back to 0, which is TYPE_WEALTH.
        type = intent.getIntExtra(EXTRA_TYPE, 0);
        // getSerializableExtra returns null when the extra is absent, and initView dereferences
        // mineGrade straight away, so callers should launch through start.
        mineGrade = (MineGradeBean) intent.getSerializableExtra(EXTRA_MINE_GRADE);
    }

    @Override
    public void initStatusBar() {
        unLightStatusBar();
        StatusBarUtils.setStatusBarMode(this, true);
    }

    @Override
    public void initView() {
        // The list is created before the adapter so that GradeAdapter receives this same list
        // instance.
        gradeItems = new ArrayList<>();

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        progressLayout = (RelativeLayout) findViewById(R.id.grade_rl_progress);
        backButton = (Button) findViewById(R.id.grade_btn_back);
        titleText = (TextView) findViewById(R.id.grade_tv_title);
        topLayout = findViewById(R.id.grade_rl_top);
        processText = (TextView) findViewById(R.id.grade_tv_process);
        rightMiddleText = (TextView) findViewById(R.id.grade_tv_middle_right);
        leftMiddleText = (TextView) findViewById(R.id.grade_tv_middle_left);
        leftValueText = (TextView) findViewById(R.id.grade_tv_tv_left);
        rightValueText = (TextView) findViewById(R.id.grade_tv_tv_right);
        detailText = (TextView) findViewById(R.id.grade_tv_detail);
        headBgImage = (ImageView) findViewById(R.id.grade_iv_head_bg);
        progressLeftIcon = (ImageView) findViewById(R.id.grade_progress_iv_left);
        progressRightIcon = (ImageView) findViewById(R.id.grade_progress_iv_right);
        detailLayout = findViewById(R.id.grade_rl_detail);

        gradeAdapter = new GradeAdapter(gradeItems);
        GridLayoutManager gridLayoutManager;
        // Privilege cards are laid out two per row.
        gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(gradeAdapter);

        // The default text is "current/target", e.g. progressLeft 30 and progressRight 120 give
        // "30/120"; the zero-target branch below overwrites it.
        processText.setText(String.valueOf(mineGrade.getProgressLeft()).concat("/").concat(String.valueOf(mineGrade.getProgressRight())));

        // A target of 0 is treated as the top level: the bar layout is hidden (INVISIBLE keeps its
        // space) and the ratio text is replaced, which also avoids dividing by zero below.
        if (mineGrade.getProgressRight() == 0) {
            progressLayout.setVisibility(View.INVISIBLE);
            processText.setText("已经升到顶级");
        } else {
            // Multiplying by 100L first makes the arithmetic long, so large progress values do not
            // overflow int; integer division truncates, e.g. 30 * 100 / 120 = 25 percent.
            long progress = mineGrade.getProgressLeft() * 100L / mineGrade.getProgressRight();
            progressBar.setProgress((int) progress);
        }


        // Each branch fills gradeItems and the header for its page; the default branch leaves the
        // list empty and the header as laid out.
        switch (type) {
            case TYPE_WEALTH:
                showWealthGrade();
                break;
            case TYPE_VIP:
                showVipGrade();
                break;
            case TYPE_HOST:
                showHostGrade();
                break;
            default:
                break;
        }
    }

    /**
     * Host page: two cards, no right-hand label and no head background, with the progress block
     * moved by a bottom margin instead; the level icons come from LevelFormatter for the current
     * and next host level.
     */
    private void showHostGrade() {
        LabelInfo labelInfo;

        labelInfo = new LabelInfo();
        labelInfo.setTitle(getResources().getString(R.string.imi_grade_host_1_title));
        labelInfo.setDescription(getResources().getString(R.string.imi_grade_host_1_detail));
        labelInfo.setCode(R.drawable.ivp_item_grade_host_1);
        gradeItems.add(labelInfo);

        labelInfo = new LabelInfo();
        labelInfo.setTitle(getResources().getString(R.string.imi_grade_host_2_title));
        labelInfo.setDescription(getResources().getString(R.string.imi_grade_host_2_detail));
        labelInfo.setCode(R.drawable.ivp_item_grade_host_2);
        gradeItems.add(labelInfo);

        rightMiddleText.setVisibility(View.GONE);

        headBgImage.setVisibility(View.GONE);
        // The params are cast to RelativeLayout.LayoutParams, so the progress layout must sit in a
        // RelativeLayout parent for the margin to be set.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progressLayout.getLayoutParams();
        params.setMargins(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.ivp_grade_margin_progress));
        progressLayout.setLayoutParams(params);
        titleText.setText(getResources().getString(R.string.imi_profile_hostlevel));
        leftMiddleText.setText(getResources().getString(R.string.imi_profile_hostlevel).concat("特权"));
        detailText.setTextColor(ContextCompat.getColor(mContext, R.color.imi_black));
        detailText.setText(getResources().getString(R.string.imi_grade_host_detail));
        topLayout.setBackgroundResource(R.drawable.ivp_grade_host);

        progressLeftIcon.setBackgroundResource(LevelFormatter.getHostLevelIcon(mineGrade.getLevel()));
        // The next-level icon is looked up for level + 1, e.g. level 5 shows the icons for 5 and
        // 6.
        progressRightIcon.setBackgroundResource(LevelFormatter.getHostLevelIcon(mineGrade.getLevel() + 1));
    }

    /**
     * VIP page: four cards, the first of which reuses the wealth-1 title, detail and drawable,
     * then the header, the level labels and a per-level head image.
     */
    private void showVipGrade() {
        detailText.setTextColor(getResources().getColor(R.color.imi_black));
        LabelInfo labelInfo;
        labelInfo = new LabelInfo();
        labelInfo.setTitle(getResources().getString(R.string.imi_grade_wealth_1_title));
        labelInfo.setDescription(getResources().getString(R.string.imi_grade_wealth_1_detail));
        labelInfo.setCode(R.drawable.ivp_item_grade_wealth_1);
        gradeItems.add(labelInfo);

        labelInfo = new LabelInfo();
        labelInfo.setTitle(getResources().getString(R.string.imi_grade_vip_2_title));
        labelInfo.setDescription(getResources().getString(R.string.imi_grade_vip_2_detail));
        labelInfo.setCode(R.drawable.ivp_item_grade_vip_2);
        gradeItems.add(labelInfo);

        labelInfo = new LabelInfo();
        labelInfo.setTitle(getResources().getString(R.string.imi_grade_vip_3_title));
        labelInfo.setDescription(getResources().getString(R.string.imi_grade_vip_3_detail));
        labelInfo.setCode(R.drawable.ivp_item_grade_vip_3);
        gradeItems.add(labelInfo);

        labelInfo = new LabelInfo();
        labelInfo.setTitle(getResources().getString(R.string.imi_grade_vip_4_title));
        labelInfo.setDescription(getResources().getString(R.string.imi_grade_vip_4_detail));
        labelInfo.setCode(R.drawable.ivp_item_grade_vip_4);
        gradeItems.add(labelInfo);
        // Passes the same list the adapter was built with, after all four cards are appended.
        gradeAdapter.setNewData(gradeItems);
        titleText.setText(getResources().getString(R.string.imi_profile_viplevel));
        leftMiddleText.setText(getResources().getString(R.string.imi_profile_viplevel).concat("特权"));
        detailText.setText(getResources().getString(R.string.imi_grade_vip_detail));
        topLayout.setBackgroundResource(R.drawable.ivp_grade_vip);
        rightMiddleText.setVisibility(View.VISIBLE);
        // The head image is found by name, e.g. level 3 looks up drawable ivp_grade_icon_vip_3;
        // getIdentifier returns 0 when no such drawable exists.
        int bg = getResources().getIdentifier("ivp_grade_icon_vip_".concat(String.valueOf(mineGrade.getLevel())), "drawable", getPackageName());
        headBgImage.setBackgroundResource(bg);
        leftValueText.setText("VIP".concat(String.valueOf(mineGrade.getLevel())));
        // Level 10 labels the next step "SVIP"; any other level shows VIP plus one, e.g. level 3
        // shows "VIP3" on the left and "VIP4" on the right.
        if (mineGrade.getLevel() == 10) {
            rightValueText.setText("SVIP");
        } else {
            rightValueText.setText("VIP".concat(String.valueOf(mineGrade.getLevel() + 1)));
        }
    }

    /**
     * Wealth page: four wealth cards, the wealth header and a per-level head image named
     * ivp_grade_icon_rich_ plus the level, with both level labels formatted by LevelFormatter.
     */
    private void showWealthGrade() {
        LabelInfo labelInfo;
        labelInfo = new LabelInfo();
        labelInfo.setTitle(getResources().getString(R.string.imi_grade_wealth_1_title));
        labelInfo.setDescription(getResources().getString(R.string.imi_grade_wealth_1_detail));
        labelInfo.setCode(R.drawable.ivp_item_grade_wealth_1);
        gradeItems.add(labelInfo);

        labelInfo = new LabelInfo();
        labelInfo.setTitle(getResources().getString(R.string.imi_grade_wealth_2_title));
        labelInfo.setDescription(getResources().getString(R.string.imi_grade_wealth_2_detail));
        labelInfo.setCode(R.drawable.ivp_item_grade_wealth_2);
        gradeItems.add(labelInfo);

        labelInfo = new LabelInfo();
        labelInfo.setTitle(getResources().getString(R.string.imi_grade_wealth_3_title));
        labelInfo.setDescription(getResources().getString(R.string.imi_grade_wealth_3_detail));
        labelInfo.setCode(R.drawable.ivp_item_grade_wealth_3);
        gradeItems.add(labelInfo);

        labelInfo = new LabelInfo();
        labelInfo.setTitle(getResources().getString(R.string.imi_grade_wealth_4_title));
        labelInfo.setDescription(getResources().getString(R.string.imi_grade_wealth_4_detail));
        labelInfo.setCode(R.drawable.ivp_item_grade_wealth_4);
        gradeItems.add(labelInfo);

        gradeAdapter.setNewData(gradeItems);
        titleText.setText(getResources().getString(R.string.imi_profile_richlevel));
        leftMiddleText.setText(getResources().getString(R.string.imi_profile_richlevel).concat("特权"));
        detailText.setText(getResources().getString(R.string.imi_grade_wealth_detail));
        topLayout.setBackgroundResource(R.drawable.ivp_grade_wealth);
        int bg = getResources().getIdentifier("ivp_grade_icon_rich_".concat(String.valueOf(mineGrade.getLevel())), "drawable", getPackageName());
        headBgImage.setBackgroundResource(bg);
        leftValueText.setText(LevelFormatter.getRichLevelText(mineGrade.getLevel()));
        // The right label is the next wealth level, formatted the same way as the current one.
        rightValueText.setText(LevelFormatter.getRichLevelText(mineGrade.getLevel() + 1));
    }


    @Override
    public void initEvent() {
        backButton.setOnClickListener(this);
        // Only the VIP page makes the detail area clickable, so the grade_rl_detail case in
        // onClick is reached only there.
        if (type == 1) { //vipdetail
            detailLayout.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; this activity is the listener on the back button and, on the VIP
        // page, on the detail layout.
        switch (v.getId()) {
            case R.id.grade_btn_back:
                finish();
                break;
            case R.id.grade_rl_detail:
                // Opens the mall screen with the fixed arguments "1" and an empty string.
                IvpMallActivity.start(this, "1", "");
                break;
            default:
                break;
        }
    }
}
