/*
 * Helpers for the roller board: buildPrizeList lays 14 prizes into 20 cells with null fillers, and
 * mapPrizePosition turns a prize index into its cell. Read as four rows of five, indices 0 to 13
 * run clockwise around the edge. loadPrizeIcon picks a remote or local icon by id.
 */
package app.roller;

import android.content.Context;
import android.widget.ImageView;

import app.gamedisplay.GameViewHelper;

import com.welvidor.natives.ivp.common.bean.RollerInfoResponse;

import java.util.ArrayList;
import java.util.List;

import app.dalnelin.BitmapHelper;

import api2.UrlBuilder;

public class RollerPrizes {
    public static final int ICON_ID_LIMIT = 60;

    /**
     * Needs at least 14 entries, since it reads up to index 13; entries past 13 are dropped. The
     * null cells 6 to 8 and 11 to 13 form the interior.
     */
    public static List<RollerInfoResponse.DataBean.PrizeBean> buildPrizeList(List<RollerInfoResponse.DataBean.PrizeBean> prizeBeans) {
        List<RollerInfoResponse.DataBean.PrizeBean> retList = new ArrayList<>(prizeBeans.subList(0, 5));
        retList.add(5, prizeBeans.get(13));
        retList.add(6, null);
        retList.add(7, null);
        retList.add(8, null);
        retList.add(9, prizeBeans.get(5));
        retList.add(10, prizeBeans.get(12));
        retList.add(11, null);
        retList.add(12, null);
        retList.add(13, null);

        retList.add(14, prizeBeans.get(6));
        retList.add(15, prizeBeans.get(11));
        retList.add(16, prizeBeans.get(10));
        retList.add(17, prizeBeans.get(9));
        retList.add(18, prizeBeans.get(8));
        retList.add(19, prizeBeans.get(7));
        return retList;
    }

    /**
     * Mirrors buildPrizeList's placement, e.g. prize 7 sits in cell 19 and prize 12 in cell 10; 0
     * to 4 and any other index map to themselves.
     */
    public static int mapPrizePosition(int index) {
        int ret;
        switch (index) {
            case 5:
                ret = 9;
                break;
            case 6:
                ret = 14;
                break;
            case 7:
                ret = 19;
                break;
            case 8:
                ret = 18;
                break;
            case 9:
                ret = 17;
                break;
            case 10:
                ret = 16;
                break;
            case 11:
                ret = 15;
                break;
            case 12:
                ret = 10;
                break;
            case 13:
                ret = 5;
                break;
            default:
                ret = index;
                break;
        }
        return ret;
    }

    public static void loadPrizeIcon(Context context, ImageView imageView, int id) {
        // Ids above 60 load from a URL, clearing the old image first; 60 and below come from
        // GameViewHelper.
        if (id > ICON_ID_LIMIT) {
            imageView.setImageDrawable(null);
            BitmapHelper.loadUrlSafeNoAnim(context, imageView, UrlBuilder.getLuckyPngUrl(id));
        } else {
            GameViewHelper.setRollerImage(imageView, id);
        }
    }
}
