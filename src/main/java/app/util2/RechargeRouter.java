package app.util2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import api2.UrlBuilder;
import app.core.Logger2;
import app.core.SharedPrefs;
import app.util.UserSession;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Helper class for routing user to recharge page.
 *
 * <p>Centralizes the A/B test logic that decides whether the user is sent to a native activity or
 * a web page for the first charge, as well as the login-gate check.
 */
public class RechargeRouter {

    public static void navigateByAbTest(String roomId, int type) {
        // Any stored value other than "0" or "50", including the default, takes the native path.
        String abRatio = SharedPrefs.getDefault().getString("first_charge_type", "100");
        Logger2.info("first charge AB ratio: " + abRatio);

        switch (abRatio) {
            case "0":
                // 100% web path
                openWebRecharge(roomId, type + 1);
                break;
            case "50":
                // 50% web, 50% native
                int abRandom = new Random().nextInt(2);
                Logger2.info("first charge AB random: " + abRandom);
                if (abRandom == 0) {
                    openWebRecharge(roomId, type + 1);
                } else {
                    openRechargePageWithType(roomId, type);
                }
                break;
            case "100":
            default:
                // 100% native path (default fallback)
                openRechargePageWithType(roomId, type);
                break;
        }
    }

    public static void openRechargePage() {
        // Each page open is skipped while ActionThrottle blocks navigation.
        if (ActionThrottle.checkThrottle()) {
            return;
        }
        ARouter.getInstance().build("/sdk/activity/recharge").navigation();
    }

    public static void openRechargePageForRoom(String roomId) {
        if (ActionThrottle.checkThrottle()) {
            return;
        }
        ARouter.getInstance().build("/sdk/activity/recharge").withString("roomId", roomId).navigation();
    }

    public static void openRechargePageWithType(String roomId, int type) {
        if (ActionThrottle.checkThrottle()) {
            return;
        }
        ARouter.getInstance().build("/sdk/activity/recharge").withString("roomId", roomId).withInt("type", type).navigation();
    }

    public static void openWebRechargeWithLottery(String roomId, int type) {
        if (ActionThrottle.checkThrottle()) {
            return;
        }
        ARouter.getInstance().build("/sdk/activity/x5webview").withString("web_url", UrlBuilder.getBestFirstUrl()).withString("roomId", roomId).withInt("type", type).withString("extra", "&isLottery=1").navigation();
    }

    public static void openWebRecharge(String roomId, int type) {
        if (ActionThrottle.checkThrottle()) {
            return;
        }
        ARouter.getInstance().build("/sdk/activity/x5webview").withString("web_url", UrlBuilder.getBestFirstUrl()).withString("roomId", roomId).withInt("type", type).navigation();
    }

    public static void openWebRechargeWithRegTime(String roomId, int surplusDay, String regTime) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // A regTime that does not match the pattern is printed and no page opens.
            Date date = formatter.parse(regTime);
            // Epoch milliseconds, read in the device's default time zone.
            String extra = "&surplusDay=" + surplusDay + "&regTime=" + date.getTime();
            String url = UrlBuilder.getNewUserWeekCardUrl();
            ARouter.getInstance().build("/sdk/activity/x5webview").withString("roomId", roomId).withString("web_url", url).withString("extra", extra).navigation();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Navigate user to appropriate recharge page based on login status.
     * If user is not logged in, opens login. If logged in but never recharged,
     * goes through A/B test routing. If user has recharged, opens native recharge.
     */
    public static void navigateToRecharge(String roomId, int type) {
        // A uid of zero or below counts as signed out.
        if (UserSession.getUidOrDefault() <= 0) {
            RoomNavigator.openLogin();
            return;
        }
        if (!UserSession.hasRecharged()) {
            navigateByAbTest(roomId, type);
        } else {
            openRechargePageForRoom(roomId);
        }
    }
}
