/*
 * Shows a three-page pager of recharge offers: a first-recharge page, a VIP grade page and a
 * discounted package page. onCreate binds an empty fragment list to the adapter and calls
 * loadData. The response handler in loadData passes the JSON to populatePages, which rebuilds that
 * list; it then attaches the tabs and selects the page named by the "tap" extra. A successful
 * recharge result reloads everything through the same path. On finish, the loaded upgrade prices
 * and first-charge status decide a shakeVipPkg flag that is written to shared preferences.
 */
package com.welvidor.natives.ivp.common.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welvidor.natives.ivp.common.bean.VipCanBuyPkg;
import com.welvidor.natives.ivp.common.fragment.FirstFragment;
import com.welvidor.natives.ivp.common.fragment.GradeFragment;
import com.welvidor.natives.ivp.common.fragment.SuperValuableFragment;
import com.welvidor.natives.ivp.sdk.R;
import com.trello.rxlifecycle3.android.ActivityEvent;

import app.api.ShowApi;
import app.core.Logger2;
import app.core.SharedPrefs;
import app.network2.ErrorHandlingObserver;
import app.vip.ChargePagerAdapter;
import api2.RequestParams;
import base.BaseActivity;
import http.RtHttpClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IvpFirstChargeActivity extends BaseActivity implements View.OnClickListener {

    public static String TAG = "IvpFirstChargeActivity";
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public ChargePagerAdapter adapter;
    public List<Fragment> fragments;

    /**
     * Read from "firstRechargePkgStatus", with -1 when the key is absent. It stays at the int
     * default 0 until the first response arrives, and finish treats 0 as a reason to shake.
     */
    public int firstChargeStatus;
    /**
     * Holds eleven prices for VIP levels 1 to 11, with -1 where the response omits a level. It is
     * null until the first response, and in that case finish skips the price check.
     */
    public ArrayList<Integer> vipUpgradePrices;


    @Override
    public int getLayoutId() {
        return R.layout.dialog_first_charge;
    }

    public static final int REQUEST_CODE_RECHARGE = 1001;
    public String roomId;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful recharge, passes RESULT_OK up to this activity's caller and refetches
        // so all three pages show the new state.
        if (requestCode == REQUEST_CODE_RECHARGE && resultCode == RESULT_OK) {
            setResult(resultCode, new Intent());
            loadData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        roomId = getIntent().getStringExtra("roomId");
        // setTheme is called before super.onCreate so that the transparent theme applies to the
        // views created afterwards.
        if (TextUtils.isEmpty(roomId)) {
            roomId = "";
            setTheme(R.style.imi_Transparent_red);
        }

        super.onCreate(savedInstanceState);
        viewPager = (ViewPager) findViewById(R.id.first_charge_viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tab_first_charge);

        findViewById(R.id.iv_first_charge_close).setOnClickListener(this);

        // populatePages clears and refills this same list object and then notifies the adapter, so
        // the adapter is never recreated.
        fragments = new ArrayList<>();
        adapter = new ChargePagerAdapter(mContext, getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        tabLayout.setTabTextColors(Color.WHITE, Color.YELLOW);
        tabLayout.setSelectedTabIndicatorColor(Color.YELLOW);

        loadData();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_first_charge_close) {
            finish();
        }
    }

    private void loadData() {
        HashMap<String, String> params = RequestParams.buildParams(getUid());

        // Request type 2200 fetches the user's show detail. bindUntilEvent drops the subscription
        // on DESTROY, so the callback never runs against a destroyed activity.
        RtHttpClient.getInstance().setObservable(ShowApi.fetchShowDetail(params, 2200)
                .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject response) {
                        Logger2.debug(TAG, response.toString());
                        populatePages(response);
                        // Tabs are linked only after the pages exist, so they are built from the
                        // three fragments. The "tap" extra picks the starting page: the default 0
                        // is the first-recharge page, and 2 opens the discounted package page.
                        tabLayout.setupWithViewPager(viewPager);
                        int tap = getIntent().getIntExtra("tap", 0);
                        viewPager.setCurrentItem(tap);
                    }
                });
    }

    /**
     * 填充ViewPager里面的每一页。
     *
     * @param result 远程接口返回的JSONObject。
     */
    private void populatePages(JSONObject result) {
        // remove all items
        fragments.clear();

        // 1.首页
        int hasRecharged = result.optInt("hasRecharged", 0);
        int firstRechargePkgCode = result.optInt("firstRechargePkgCode", 0);
        firstChargeStatus = result.optInt("firstRechargePkgStatus", -1);

        // 2.等级
        JSONObject vipUpgradePkgInfo = result.optJSONObject("vipUpgradePkgInfo");
        int nextVip = result.optInt("nextVip");
        int saveVipGold = result.optInt("saveVipGold", 0);

        // 升到下一级别还需要充值的金额
        int needRechargeGold = result.optInt("needRechargeGold");

        JSONObject vipCanBuyPkgInfo = result.optJSONObject("vipCanBuyPkgInfo");

        FirstFragment firstFragment = FirstFragment.newInstance(roomId, firstRechargePkgCode,
                hasRecharged, firstChargeStatus, result.optInt("firstRechargePkgId", 0));

        fragments.add(firstFragment);

        // Keys "1" to "11" become list indexes 0 to 10, and a missing key yields -1. A price of 0
        // at any index makes finish set the shake flag.
        vipUpgradePrices = new ArrayList<>();
        for (int i = 1; i <= 11; i++) {
            int vipUpgradePrice = vipUpgradePkgInfo.optInt(String.valueOf(i), -1);
            vipUpgradePrices.add(vipUpgradePrice);
        }
        GradeFragment gradeFragment = GradeFragment.newInstance(roomId, vipUpgradePrices, needRechargeGold,
                nextVip);

        fragments.add(gradeFragment);

        // Discount rates use the same 1-to-11 keying and the same -1 default, so they line up by
        // index with the VIP levels.
        ArrayList<Integer> rateOfDiscounts = new ArrayList<>();
        for (int i = 1; i <= 11; i++) {
            rateOfDiscounts.add(vipCanBuyPkgInfo.optInt(String.valueOf(i), -1));
        }

        // 3.超值购

        JSONObject vipCanBuyPkgs = result.optJSONObject("vipCanBuyPkg");
        Iterator<String> iterator = vipCanBuyPkgs.keys();


        ArrayList<VipCanBuyPkg> vipCanBuyPkgList = new ArrayList<>();
        // Each key of vipCanBuyPkg is a package id that maps to its level, purchase limit, version
        // and image list. Image strings keep their array order.
        while (iterator.hasNext()) {
            VipCanBuyPkg vipCanBuyPkg = new VipCanBuyPkg();
            String key = iterator.next();
            vipCanBuyPkg.setPackageId(key);
            JSONObject jsonObject = vipCanBuyPkgs.optJSONObject(vipCanBuyPkg.getPackageId());
            vipCanBuyPkg.setVipLevel(jsonObject.optInt("vipLevel"));
            vipCanBuyPkg.setBuyLimit(jsonObject.optInt("buyLimit"));
            vipCanBuyPkg.setVersion(jsonObject.optString("version"));

            JSONArray imgResource = jsonObject.optJSONArray("imgResource");

            ArrayList<String> imgResources = new ArrayList<>();
            for (int i = 0; i < imgResource.length(); i++) {
                imgResources.add(imgResource.optString(i));
            }
            vipCanBuyPkg.setImgResource(imgResources);

            vipCanBuyPkgList.add(vipCanBuyPkg);

        }
        // Packages are ordered by ascending vipLevel whatever the key order was; for example,
        // levels 3, 1, 2 become 1, 2, 3.
        Collections.sort(vipCanBuyPkgList, (o1, o2) -> o1.getVipLevel() - o2.getVipLevel());

        SuperValuableFragment superValuableFragment = SuperValuableFragment.newInstance(roomId, vipCanBuyPkgList,
                rateOfDiscounts, nextVip, saveVipGold);

        fragments.add(superValuableFragment);

        // Page order is fixed as first recharge, grade, then discounted packages, which matches
        // indexes 0, 1 and 2 for the "tap" extra.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void finish() {
        super.finish();
        // shake the VIP package entry when any upgrade price is 0 or the first-charge status is 0
        boolean shakeVipPkg = false;
        // The loop latches: once a zero price sets the flag to true, the else branch keeps it true
        // for every later index. When no data has loaded, the list is null and this check is
        // skipped.
        if (vipUpgradePrices != null) {
            int size = vipUpgradePrices.size();
            for (int i = 0; i < size; i++) {
                if (!shakeVipPkg && vipUpgradePrices.get(i) != 0) {
                    shakeVipPkg = false;
                } else {
                    shakeVipPkg = true;
                }
            }
        }
        // A first-charge status of 0 also forces true. For example, prices that are all -1 or
        // positive with status 1 leave the flag false. Closing before any response arrives leaves
        // status at 0, so the flag becomes true.
        if (!shakeVipPkg && firstChargeStatus != 0) {
            shakeVipPkg = false;
        } else {
            shakeVipPkg = true;
        }
        SharedPrefs.getDefault().put("shakeVipPkg", shakeVipPkg);
    }
}
