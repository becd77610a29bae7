/*
 * Shows the details of one skill passed in through the launching intent, with its next-level coin
 * and prop costs, and lets the user recharge, read how to get props, or upgrade. The start method
 * packs the skill bean and room id into the intent, and initIntent unpacks them into fields. The
 * views found in initView are filled by bindData, which initEvent calls, so initView must run
 * before initEvent. Whether the upgrade button gets a click listener depends on the next-level
 * money value, and onResume re-applies the same check when it refreshes the balance.
 */
package com.welvidor.natives.ivp.mainpage.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.mainpage.SkillBean;
import com.welvidor.natives.ivp.mainpage.widget.SkillDetailItem;

import base.BaseListActivity;
import app.core.ScreenUtil;
import app.util.StatusBarUtils;
import app.util2.DialogUtils2;
import app.util2.RechargeRouter;

/**
 * <p>
 * 技能详情Activity
 * </p>
 */

public class IvpSkillDetailActivity extends BaseListActivity implements View.OnClickListener {

    /**
     * Both start and initIntent use this key for the skill bean, while the room id uses the
     * literal "roomId" in both places, so the two methods must keep their keys in step.
     */
    public static final String SKILL_BEAN_EXTRA = "intent_skill_bean";

    public ImageView headImage;// 头像
    public RatingBar ratingBar;// 等级
    public TextView nameText;// 技能名称
    public TextView detailText;// 技能详情
    public TextView upgradeText;// 升级效果
    public Button backButton;// 返回
    public Button upgradeButton;// 升级按钮
    public SkillDetailItem countItem;// 充币
    public SkillDetailItem propsItem;// 道具
    /**
     * initIntent overwrites this default, and getStringExtra returns null when the intent has no
     * "roomId" extra.
     */
    public String roomId = "";


    public static void start(Context context, SkillBean data, String roomId) {
        Intent intent = new Intent();
        intent.setClass(context, IvpSkillDetailActivity.class);
        intent.putExtra(SKILL_BEAN_EXTRA, data);
        intent.putExtra("roomId", roomId);
        context.startActivity(intent);
    }

    @Override
    public void initEvent() {
        // bindData dereferences the views looked up in initView and the bean read in initIntent,
        // so both must have run first.
        bindData();
        backButton.setOnClickListener(this);
    }

    @Override
    public void initIntent() {
        super.initIntent();
        Intent intent = getIntent();
        data = (SkillBean) intent.getSerializableExtra(SKILL_BEAN_EXTRA);
        roomId = intent.getStringExtra("roomId");
    }

    @Override
    public void initStatusBar() {
        unLightStatusBar();
        StatusBarUtils.setStatusBarMode(this, true);
    }

    @Override
    public void initView() {
        int screenWidth = ScreenUtil.getScreenWidth(this);
        // The header keeps a 452:720 ratio to the screen width, e.g. a 1080 px wide screen gives
        // 452 * 1080 / 720 = 678 px.
        ScreenUtil.resize(((RelativeLayout) findViewById(R.id.ivp_skill_detail_iv_bg)), 0, (int) (452 * screenWidth / 720.0));

        detailText = (TextView) findViewById(R.id.skill_detail_tv_detail);
        nameText = (TextView) findViewById(R.id.skill_detail_tv_name);
        upgradeText = (TextView) findViewById(R.id.skill_detail_tv_upgrade);
        countItem = (SkillDetailItem) findViewById(R.id.skill_detail_item_count);
        propsItem = (SkillDetailItem) findViewById(R.id.skill_detail_item_props);
        upgradeButton = (Button) findViewById(R.id.skill_detail_btn_upgrade);
        backButton = (Button) findViewById(R.id.imi_item_skill_btn_back);
        headImage = (ImageView) findViewById(R.id.skill_detail_iv_head);
        ratingBar = (RatingBar) findViewById(R.id.ratingbar);
    }

    @Override
    public void onClick(View view) {
        // The upgrade case can only fire when bindData has attached this listener to the upgrade
        // button, which it does only when a next-level cost exists.
        switch (view.getId()) {
            case R.id.imi_item_skill_btn_back:
                finish();
                break;
            case R.id.skill_detail_btn_upgrade:
                upgradeSkill(data.getSkillType(), "1");
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // 刷新余额显示
        if (data != null && !TextUtils.isEmpty(data.getNextLevelMoney()) && !data.getNextLevelMoney().equals("0")) {
            countItem.setCostTv(getCurrentUser().getVirtualCurrency() + "/" + data.getNextLevelMoney());
        }

    }

    @Override
    public void bindData() {
        super.bindData();
        nameText.setText(data.getName());
        detailText.setText(data.getDesc());
        headImage.setBackgroundResource(data.getHeadIvStr());
        ratingBar.setRating(Integer.valueOf(data.getLevel()));

        countItem.setIv(R.drawable.ivp_live_room_balance_gold);
        // The room id comes from the launching intent and is forwarded unchanged with the fixed
        // code 21.
        countItem.setCostButton("充值", view -> {
            RechargeRouter.navigateToRecharge(roomId, 21);
        }, R.drawable.ivp_bg_skill_detail_btn);
        propsItem.setIv(R.drawable.skill_soul_icon);
        propsItem.setCostButton("如何获取", view -> {
            DialogUtils2.showTitledDialog(mContext,
                    "如何获取技能点",
                    "1. 查看我的--个人成就，完成部分成就可获得武魂\n" +
                            "\n" +
                            " 2. 平台活动中获取"
                    , R.string.imi_positive_btn_text_known);
        }, R.drawable.ivp_bg_skill_detail_btn_props);

        // An empty or "0" next-level cost means no upgrade is offered. The button loses its
        // listener and turns grey, and all three cost texts show the waiting string.
        if (TextUtils.isEmpty(data.getNextLevelMoney()) || data.getNextLevelMoney().equals("0")) {
            upgradeButton.setOnClickListener(null);
            upgradeButton.setBackgroundColor(getResources().getColor(R.color.imi_skill_btn_btn_default));
            upgradeText.setText(getResources().getString(R.string.imi_skill_name_wait));
            propsItem.setCostTv(getResources().getString(R.string.imi_skill_name_wait));
            countItem.setCostTv(getResources().getString(R.string.imi_skill_name_wait));
        } else {
            upgradeButton.setOnClickListener(this);
            upgradeText.setText(data.getNextLevelDesc());
            // Both cost rows read as "have/need", e.g. owning 3 props against a cost of 5 shows
            // "3/5".
            propsItem.setCostTv(data.getSkillGiftOneNum() + "/" + data.getNextLevelProp());
            countItem.setCostTv(getCurrentUser().getVirtualCurrency() + "/" + data.getNextLevelMoney());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_activity_skill_detail;
    }


}
