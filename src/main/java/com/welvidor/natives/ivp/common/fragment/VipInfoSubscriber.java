/*
 * Turns the first-charge reply into the two pager pages of FirstChargeDialogFragment. onNext
 * empties the dialog's shared fragment list and adds a GradeFragment built from the upgrade
 * levels. It then adds a SuperValuableFragment built from the buyable packages. Finally it
 * notifies the dialog's adapter, so the pager shows the grade page first and the package page
 * second. Error handling is left to ErrorHandlingObserver.
 */
package com.welvidor.natives.ivp.common.fragment;

import com.welvidor.natives.ivp.common.bean.VipCanBuyPkg;

import app.network2.ErrorHandlingObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class VipInfoSubscriber extends ErrorHandlingObserver<JSONObject> {

    private final FirstChargeDialogFragment fragment;

    public VipInfoSubscriber(FirstChargeDialogFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onNext(JSONObject json) {
        // Clearing first means a repeated response replaces the pages instead of appending
        // duplicates.
        fragment.fragments.clear();

        JSONObject upgradePkgInfo = json.optJSONObject("vipUpgradePkgInfo");
        int i;
        ArrayList<Integer> upgradePkgLevels = new ArrayList<>();
        // Reads keys "1" through "11" in order, so the list always has 11 entries, with -1 for any
        // missing key. For example, {"1":5,"3":7} yields 5, -1, 7, then eight more -1.
        for (i = 1; i <= 11; i++) {
            upgradePkgLevels.add(upgradePkgInfo.optInt(String.valueOf(i), -1));
        }
        int nextVip = json.optInt("nextVip");
        int saveVipGold = json.optInt("saveVipGold", 0);
        final GradeFragment gradeFragment = GradeFragment.newInstance(
                fragment.roomId,
                upgradePkgLevels,
                json.optInt("needRechargeGold"),
                nextVip);
        fragment.fragments.add(gradeFragment);

        JSONObject vipCanBuyPkgInfo = json.optJSONObject("vipCanBuyPkgInfo");
        ArrayList<Integer> vipCanBuyPkgLevels = new ArrayList<>();
        for (i = 1; i <= 11; i++) {
            vipCanBuyPkgLevels.add(vipCanBuyPkgInfo.optInt(String.valueOf(i), -1));
        }
        JSONObject vipCanBuyPkg = json.optJSONObject("vipCanBuyPkg");
        // Each key of vipCanBuyPkg is a package id. Its value object holds the level, buy limit,
        // version and image list read below.
        Iterator<String> packageIds = vipCanBuyPkg.keys();
        ArrayList<VipCanBuyPkg> pkgList = new ArrayList<>();
        while (packageIds.hasNext()) {
            VipCanBuyPkg pkg = new VipCanBuyPkg();
            pkg.setPackageId(packageIds.next());
            JSONObject pkgInfo = vipCanBuyPkg.optJSONObject(pkg.getPackageId());
            pkg.setVipLevel(pkgInfo.optInt("vipLevel"));
            pkg.setBuyLimit(pkgInfo.optInt("buyLimit"));
            pkg.setVersion(pkgInfo.optString("version"));
            JSONArray imgResource = pkgInfo.optJSONArray("imgResource");
            pkg.setImgResource(new ArrayList<>());
            for (int j = 0; j < imgResource.length(); j++) {
                pkg.getImgResource().add(imgResource.optString(j));
            }
            pkgList.add(pkg);
        }

        // 按VIP等级从低到高排列
        Collections.sort(pkgList, (pkg1, pkg2) -> pkg1.getVipLevel() - pkg2.getVipLevel());

        final SuperValuableFragment superValuableFragment = SuperValuableFragment.newInstance(
                fragment.roomId,
                pkgList,
                vipCanBuyPkgLevels,
                nextVip,
                saveVipGold);
        fragment.fragments.add(superValuableFragment);

        // The pager shows the refilled list only after this call.
        fragment.pagerAdapter.notifyDataSetChanged();
    }
}
