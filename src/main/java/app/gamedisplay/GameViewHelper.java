/*
 * Static helpers that turn game numbers into what views show. Coin amounts become short Chinese
 * labels, roller results and VIP levels become drawables, fruit coin JSON is routed to one of six
 * text views, and type or board-position codes become names and slot indices. No state is kept, so
 * calls can come in any order. Both JSON binders read "fruitId" and "coin" and pass the coin to
 * setCoinCountText, which does the actual text change. A slot index from getLoveTypeSlot or
 * getFruitSlotLegacy can be passed to the matching name method, and 0 there gives an empty name.
 */
package app.gamedisplay;

import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.sdk.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameViewHelper {
    /**
     * Only four exact amounts get a label: 1000, 5000, 10000 and 100000. Any other count, such as
     * 2000 or 0, leaves the view with whatever text it already had, so a reused view keeps its
     * previous label.
     */
    public static void setCoinCountText(TextView countView, int count) {
        switch (count) {
            case 1000:
                countView.setText("1千");
                break;
            case 5000:
                countView.setText("5千");
                break;
            case 10000:
                countView.setText("1万");
                break;
            case 100000:
                countView.setText("10万");
                break;
        }
    }

    /**
     * Maps a result from 0 to 60 to a roller drawable and returns the same view it was given. Most
     * results use the drawable with their own number. The exceptions are 15, which uses 3; 16 and
     * 17, which use 8; 28, which uses 27; and 58 to 60, which use 57. A result below 0 or above 60
     * leaves the current image unchanged.
     */
    public static ImageView setRollerImage(ImageView mRealImageView, int realResult) {
        if (realResult == 0) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_0);
        } else if (realResult == 1) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_1);
        } else if (realResult == 2) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_2);
        } else if (realResult == 3) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_3);
        } else if (realResult == 4) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_4);
        } else if (realResult == 5) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_5);
        } else if (realResult == 6) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_6);
        } else if (realResult == 7) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_7);
        } else if (realResult == 8) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_8);
        } else if (realResult == 9) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_9);
        } else if (realResult == 10) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_10);
        } else if (realResult == 11) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_11);
        } else if (realResult == 12) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_12);
        } else if (realResult == 13) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_13);
        } else if (realResult == 14) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_14);
        } else if (realResult == 15) {
            // Result 15 has no drawable with its own number here and shows the one for 3.
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_3);
        } else if (realResult == 16) {
            // Results 16 and 17 both show the drawable for 8.
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_8);
        } else if (realResult == 17) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_8);
        } else if (realResult == 18) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_18);
        } else if (realResult == 19) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_19);
        } else if (realResult == 20) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_20);
        } else if (realResult == 21) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_21);
        } else if (realResult == 22) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_22);
        } else if (realResult == 23) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_23);
        } else if (realResult == 24) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_24);
        } else if (realResult == 25) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_25);
        } else if (realResult == 26) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_26);
        } else if (realResult == 27) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_27);
        } else if (realResult == 28) {
            // Result 28 shows the same drawable as 27.
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_27);
        } else if (realResult == 29) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_29);
        } else if (realResult == 30) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_30);
        } else if (realResult == 31) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_31);
        } else if (realResult == 32) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_32);
        } else if (realResult == 33) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_33);
        } else if (realResult == 34) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_34);
        } else if (realResult == 35) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_35);
        } else if (realResult == 36) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_36);
        } else if (realResult == 37) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_37);
        } else if (realResult == 38) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_38);
        } else if (realResult == 39) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_39);
        } else if (realResult == 40) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_40);
        } else if (realResult == 41) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_41);
        } else if (realResult == 42) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_42);
        } else if (realResult == 43) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_43);
        } else if (realResult == 44) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_44);
        } else if (realResult == 45) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_45);
        } else if (realResult == 46) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_46);
        } else if (realResult == 47) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_47);
        } else if (realResult == 48) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_48);
        } else if (realResult == 49) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_49);
        } else if (realResult == 50) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_50);
        } else if (realResult == 51) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_51);
        } else if (realResult == 52) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_52);
        } else if (realResult == 53) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_53);
        } else if (realResult == 54) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_54);
        } else if (realResult == 55) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_55);
        } else if (realResult == 56) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_56);
        } else if (realResult == 57) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_57);
        } else if (realResult == 58) {
            // Results 58, 59 and 60 all show the drawable for 57, the highest number this method
            // uses.
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_57);
        } else if (realResult == 59) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_57);
        } else if (realResult == 60) {
            mRealImageView.setImageResource(R.drawable.ivp_common_roller_57);
        }
        // Returns the view that was passed in, now with its image set, so the call can be chained.
        return mRealImageView;
    }

    /**
     * Sets the background, not the image source, for levels 0 to 10. Any other level leaves the
     * background as it was, so a reused view can keep an earlier badge.
     */
    public static void setVipBadge(ImageView v, int level) {
        if (level == 0) {
            v.setBackgroundResource(R.drawable.ivp_common_vip0);
        } else if (level == 1) {
            v.setBackgroundResource(R.drawable.ivp_common_vip1);
        } else if (level == 2) {
            v.setBackgroundResource(R.drawable.ivp_common_vip2);
        } else if (level == 3) {
            v.setBackgroundResource(R.drawable.ivp_common_vip3);
        } else if (level == 4) {
            v.setBackgroundResource(R.drawable.ivp_common_vip4);
        } else if (level == 5) {
            v.setBackgroundResource(R.drawable.ivp_common_vip5);
        } else if (level == 6) {
            v.setBackgroundResource(R.drawable.ivp_common_vip6);
        } else if (level == 7) {
            v.setBackgroundResource(R.drawable.ivp_common_vip7);
        } else if (level == 8) {
            v.setBackgroundResource(R.drawable.ivp_common_vip8);
        } else if (level == 9) {
            v.setBackgroundResource(R.drawable.ivp_common_vip9);
        } else if (level == 10) {
            v.setBackgroundResource(R.drawable.ivp_common_vip10);
        }
    }

    /**
     * Handles a single fruit coin entry. fruitId 1 to 6 selects tv1 to tv6; any other id changes
     * nothing. For example, {"fruitId":3,"coin":5000} sets tv3 to "5千". A null object does
     * nothing. A missing or non-integer key throws JSONException, which is printed, and no view is
     * touched.
     */
    public static void bindFruitCoins(JSONObject coin, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6) {
        if (coin != null) {
            try {
                int fruitId = coin.getInt("fruitId");
                int coinValue = coin.getInt("coin");
                switch (fruitId) {
                    case 1:
                        setCoinCountText(tv1, coinValue);
                        break;
                    case 2:
                        setCoinCountText(tv2, coinValue);
                        break;
                    case 3:
                        setCoinCountText(tv3, coinValue);
                        break;
                    case 4:
                        setCoinCountText(tv4, coinValue);
                        break;
                    case 5:
                        setCoinCountText(tv5, coinValue);
                        break;
                    case 6:
                        setCoinCountText(tv6, coinValue);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies each array element in order, as bindFruitCoins does for one object. When two
     * elements share a fruitId, the later one wins if its amount has a label. A JSONException on
     * any element ends the loop, so earlier elements stay applied and later ones are skipped.
     */
    public static void bindFruitCoinList(JSONArray coinList, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6) {
        if (coinList != null) {
            try {
                for (int i = 0; i < coinList.length(); i++) {
                    // An element that is not a JSONObject throws ClassCastException. The
                    // JSONException catch below does not cover it, so it reaches the caller.
                    JSONObject fruitCoin = (JSONObject) coinList.get(i);
                    int id = fruitCoin.getInt("fruitId");
                    int coin = fruitCoin.getInt("coin");
                    switch (id) {
                        case 1:
                            setCoinCountText(tv1, coin);
                            break;
                        case 2:
                            setCoinCountText(tv2, coin);
                            break;
                        case 3:
                            setCoinCountText(tv3, coin);
                            break;
                        case 4:
                            setCoinCountText(tv4, coin);
                            break;
                        case 5:
                            setCoinCountText(tv5, coin);
                            break;
                        case 6:

                            setCoinCountText(tv6, coin);
                            break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Types 1 to 9 each give a fixed label; any other type, including the 0 that the slot methods
     * return for unmapped positions, gives "". Type 9 has the same label as fruit type 9 in
     * getFruitName.
     */
    public static String getLoveTypeName(int type) {
        return type == 1 ? "跑车" :
                type == 2 ? "求婚" :
                        type == 3 ? "爱的火山" :
                                type == 4 ? "阳光普照" :
                                        type == 5 ? "糖果炸弹" :
                                                type == 6 ? "私家车队" :
                                                        type == 7 ? "香吻" :
                                                                type == 8 ? "掌声" :
                                                                        type == 9 ? "樱桃" : "";
    }

    /**
     * Maps a board position to a type index for getLoveTypeName. Positions 2, 4, 6, 8, 11, 13, 15
     * and 17 all give 1. The rest are 9→2, 12→3, 0→4, 5→5, 3→6, 14→7, 10→8 and 1→9. Positions 7
     * and 16, negatives and anything from 18 up give 0. For example, position 12 gives 3, which
     * getLoveTypeName turns into the name for type 3.
     */
    public static int getLoveTypeSlot(int pos) {
        int index = 0;
        if (pos == 2 || pos == 4 || pos == 6 || pos == 8 || pos == 11 || pos == 13 || pos == 15 || pos == 17) {
            index = 1;
        } else if (pos == 9) {
            index = 2;
        } else if (pos == 12) {
            index = 3;
        } else if (pos == 0) {
            index = 4;
        } else if (pos == 5) {
            index = 5;
        } else if (pos == 3) {
            index = 6;
        } else if (pos == 14) {
            index = 7;
        } else if (pos == 10) {
            index = 8;
        } else if (pos == 1) {
            index = 9;
        }
        return index;
    }

    /**
     * Same 1-to-9 scheme as getLoveTypeName, with fruit labels; any other type gives "".
     */
    public static String getFruitName(int type) {

        return type == 1 ? "苹果" :
                type == 2 ? "葡萄" :
                        type == 3 ? "橘子" :
                                type == 4 ? "草莓" :
                                        type == 5 ? "菠萝" :
                                                type == 6 ? "香蕉" :
                                                        type == 7 ? "梨" :
                                                                type == 8 ? "木瓜" :
                                                                        type == 9 ? "樱桃" : "";
    }

    /**
     * Matches getLoveTypeSlot for the positions that give 1 to 6, but positions 14, 10 and 1 give
     * 0 here instead of 7, 8 and 9. Results therefore stay between 0 and 6. For example, position
     * 10 gives 8 from getLoveTypeSlot but 0 here.
     */
    public static int getFruitSlotLegacy(int pos) {
        int index = 0;
        if (pos == 2 || pos == 4 || pos == 6 || pos == 8 || pos == 11 || pos == 13 || pos == 15 || pos == 17) {
            index = 1;
        } else if (pos == 9) {
            index = 2;
        } else if (pos == 12) {
            index = 3;
        } else if (pos == 0) {
            index = 4;
        } else if (pos == 5) {
            index = 5;
        } else if (pos == 3) {
            index = 6;
        }
        return index;
    }

}
