/*
 * Turns the JSON profile payload into a ProfileInfo together with its lists of cars and families.
 * parseProfile reads the top-level fields and the optional "accoutFullInfo" object, calls
 * parseFamilies and parseCars on the same root object, and passes everything to the ProfileInfo
 * constructor. Absent values become defaults instead of errors, because org.json's optInt gives 0
 * and optString gives an empty string for missing keys.
 */
package app.profile;

import com.welvidor.rongim.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

public final class ProfileParser {
    public static final ArrayList<Car2> parseCars(JSONObject json) {
        ArrayList<Car2> carList = new ArrayList<Car2>();
        // Parse cars
        JSONArray jsonArray = json.optJSONArray("car");
        if (null != jsonArray) {
            int length = jsonArray.length();
            for (int i=0; i<length; ++i) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (null != jsonObject) {
                    int carSn = 0;
                    int level = 0;
                    try {
                        // A missing key yields "" and a parse failure. For example, carSn "12"
                        // with typeLevel "x" first sets carSn to 12; then the level parse throws,
                        // and the catch resets carSn to 0 while level stays 0.
                        carSn = Integer.parseInt(jsonObject.optString("carSn"));
                        level = Integer.parseInt(jsonObject.optString("typeLevel"));
                    } catch (Exception e) {
                        // any unparsable number drops the serial number
                        carSn = 0;
                    }

                    String name = jsonObject.optString("carName");
                    // Only the exact string "1" marks the car as in use; "true" or a missing key
                    // gives false.
                    boolean using = Intrinsics.areEqual(jsonObject.optString("isUse"), "1");
                    String remark = jsonObject.optString("remark");

                    Car2 car = new Car2(name, carSn, using, remark, level);
                    carList.add(car);
                }
            }
        }

        return carList;
    }

    public static final List<Family> parseFamilies(JSONObject json, boolean isHost) {
        ArrayList<Family> familyList = new ArrayList<>();
        JSONObject familyRoleInfo = json.optJSONObject("familyRoleInfo");

        // The member family comes first and is added only when hasFamily is exactly 1; it is
        // labelled with the member string resource regardless of isHost.
        if ((familyRoleInfo != null ? familyRoleInfo.optInt("hasFamily") : 0) == 1) {
            int familyId = familyRoleInfo != null ? familyRoleInfo.optInt("familyId") : 0;
            String badgeName = familyRoleInfo != null ? familyRoleInfo.optString("familyBadgeWord") : null;
            int badgeType = familyRoleInfo != null ? familyRoleInfo.optInt("userBadgeType") : 0;
            int desc = R.string.imi_family_member;
            Family family = new Family(familyId, badgeName != null ? badgeName : "", badgeType, desc);
            familyList.add(family);
        }

        JSONArray familyIds = familyRoleInfo != null ? familyRoleInfo.optJSONArray("gustFamilyIds") : null;
        if (null != familyIds) {
            int length = familyIds.length();
            for (int i=0; i<length; ++i) {
                JSONObject id = familyIds.optJSONObject(i);
                if (null != id) {
                    int familyId = id.optInt("familyId");
                    String badgeName = id.optString("familyBadgeWord");
                    int badgeType = id.optInt("userBadgeType");
                    // Families from gustFamilyIds are labelled by the user's role: the emcee
                    // string for hosts and the vip string otherwise.
                    int desc = isHost ? R.string.imi_family_emcee : R.string.imi_family_vip;
                    Family family = new Family(familyId, badgeName != null ? badgeName : "", badgeType, desc);
                    familyList.add(family);
                }
            }
        }

        // 处理 familyList, in groups of three
        if (familyList.size() > 0) {
            int plus = familyList.size() % 3 == 0 ? 0 : 1;
            int chunk = 0;
            // range is the number of groups of three, rounded up; for example, 7 families give 7/3
            // + 1 = 3 groups covering indexes 0-2, 3-5 and 6.
            int range = familyList.size() / 3 + plus;
            if (chunk < range) {
                int toIndex;
                List<Family> chunkList;
                do {
                    toIndex = chunk * 3 + 3;

                    // The last group ends at the list size, which keeps a short final group, such
                    // as index 6 of 7 entries, from running past the end.
                    if (chunk == range - 1) {
                        toIndex = familyList.size();
                    }

                    chunkList = familyList.subList(chunk * 3, toIndex);
                    Intrinsics.checkNotNullExpressionValue(chunkList, "familyList.subList(i, toIndex)");
                    // subList is a view onto familyList, so reversing it reorders the list itself;
                    // for example, A, B, C, D becomes C, B, A, D.
                    kotlin.collections.CollectionsKt.reverse(chunkList);
                    ++chunk;
                } while(chunk < range);
            }
        }

        return familyList;
    }

    @NotNull
    public static final ProfileInfo parseProfile(@NotNull JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        // Without an "accoutFullInfo" object, birthday, constellation, height, bwh and blood all
        // end up "".
        JSONObject accountInfo = jsonObject.optJSONObject("accoutFullInfo");
        boolean isHost = jsonObject.optInt("isAuthenticated") == 1;
        // Hosts take their level from "level", and others take it from "richLevel".
        int richLevel = isHost ? jsonObject.optInt("level") : jsonObject.optInt("richLevel");
        String badgeIdString = jsonObject.optString("badgeIds");
        Intrinsics.checkNotNullExpressionValue(badgeIdString, "badgeIdString");
        // Splits on every comma with no limit, so "3,,5" gives "3", "" and "5", and an empty field
        // gives a single empty string. Entries are not trimmed or checked as numbers here.
        List badgeIds = StringsKt.split(badgeIdString, new String[]{","}, false, 0);

        List<Family> familyList = parseFamilies(jsonObject, isHost);
        ArrayList<Car2> carList = parseCars(jsonObject);

        String height = accountInfo != null ? accountInfo.optString("height") : null;
        if (height == null) {
            height = "";
        }

        // A height of "0" is stored as empty, the same as a missing one.
        if (Intrinsics.areEqual(height, "0")) {
            height = "";
        }

        String userNickname = jsonObject.optString("userNickname");
        Intrinsics.checkNotNullExpressionValue(userNickname, "jsonObject.optString(\"userNickname\")");
        int vip = jsonObject.optInt("vip");
        int formattedId = jsonObject.optInt("zUserId");
        int goodnum = jsonObject.optInt("goodnum");
        boolean hasFocus = jsonObject.optInt("isFollowingUser") == 1;
        boolean isLive = jsonObject.optInt("isLive") == 1;
        String avatarUrl = jsonObject.optString("userAvatarUrl");
        Intrinsics.checkNotNullExpressionValue(avatarUrl, "jsonObject.optString(\"userAvatarUrl\")");
        String birthday = accountInfo != null ? accountInfo.optString("birth") : null;
        if (birthday == null) {
            birthday = "";
        }

        String constellation = accountInfo != null ? accountInfo.optString("cns") : null;
        if (constellation == null) {
            constellation = "";
        }

        String bwh = accountInfo != null ? accountInfo.optString("threeD") : null;
        if (bwh == null) {
            bwh = "";
        }

        String blood = accountInfo != null ? accountInfo.optString("blood") : null;
        if (blood == null) {
            blood = "";
        }

        int fansCount = jsonObject.optInt("followedNum");
        int followingCount = jsonObject.optInt("followingNum");
        // As with the other flags, only the value 1 counts as true.
        boolean mask = jsonObject.optInt("mask") == 1;

        // 64 selects the default value of the seventh argument
        return new ProfileInfo(userNickname, isHost, richLevel, vip, formattedId, goodnum, null, hasFocus, isLive, avatarUrl, badgeIds, birthday, constellation, height, bwh, blood, fansCount, followingCount, familyList, carList, mask, 64, null);
    }
}
