package app.chat.js;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import base.CommonData;
import app.core.Logger2;
import app.core.Logger3;

import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.chatroom.entity.HostMissionResponse;
import com.welvidor.natives.ivp.common.bean.PkContribution;
import com.welvidor.natives.ivp.common.bean.message.MessageConverter;
import com.welvidor.natives.ivp.common.widget.ChatWebView;
import com.welvidor.natives.ivp.common.widget.LollipopFixedWebView;
import com.welvidor.natives.ivp.common.widget.OldChatWebView;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 *
 * JavaScript Helper for HTML js <p>
 * method return html tag used in js
 *  
 */
public class JavaScriptHelper {

	public static final String TAG = "JavaScriptHelper";

	/**
	 * HTML js: room recv msg1
	 * 
	 * @param sendMsg
	 * @param msg
	 * @return
	 */
	public static String wrapSendPubLoot(String sendMsg, String msg) {
		return "<a class=\"loot_send_pub\" sendMsg=\"" + sendMsg + "\">" + msg + "</a>";
	}

	/**
	 * switch isChatOnly，call js "toggleChatOnly"
	 * 
	 * @param activity
	 * @param isChatOnly
	 */
	public static void toggleChatOnly(final View view, Activity activity, boolean isChatOnly) {
		if (view == null) {
			return;
		}

		final String script = "javascript:toggleChatOnly(" + isChatOnly + ")";
		Logger3.info(script);
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				JavaScriptHelper.loadScript(view, script);
			}
		});
	}

	/**
	 * HTML js: room recv msg1
	 */
	public static String wrapLootStorageReceive(String msg) {
		return "<a class=\"loot_storage_receive\">" + msg + "</a>";
	}

	/**
	 * HTML js: room recv msg1
	 */
	public static String wrapLoot(String msg) {
		return "<a class=\"loot\">" + msg + "</a>";
	}

	/**
	 * HTML js: room recv msg1
	 */
	public static String wrapFullServicePrize(String msg) {
		return "<a class=\"full_service_prize_emphasize\">" + msg + "</a>";
	}

	/**
	 * HTML js: room recv msg1
	 */
	public static String wrapLogin(String msg) {
		return "<a class=\"login\">" + msg + "</a>";
	}

	/**
	 * HTML js: room recv msg1
	 */
	public static String wrapInfo(String msg) {
		return "<a class=\"info\">" + msg + "</a>";
	}

	/**
	 * HTML js: room recv msg1
	 */
	public static String wrapCharge(String msg) {
		return "<a class=\"charge\">" + msg + "</a>";
	}

	/**
	 * HTML js: room recv msg1
	 */
	public static String wrapNiuniu(String msg) {
		return "<a class=\"niuniu\">" + msg + "</a>";
	}

	/**
	 * HTML js: room recv msg1
	 */
	public static String wrapFarm(String msg, int openId) {
		return "<a class=\"farm\" uid=\"" + openId + "\">" + msg + "</a>";
	}

	/**
	 * HTML js: room recv msg1 colored text
	 */
	public static String wrapColor(String msg, String color) {
		return "<span style=\"color: " + color + ";\">" + msg + "</span>";
	}

	/**
	 * HTML js: room recv msg1 colored bold text
	 */
	public static String wrapBoldColor(String msg, String color) {
		return "<span style=\"color: " + color + "; font-weight: bold;\">" + msg + "</span>";
	}

	/**
	 * HTML js: room recv msg1
	 */
	public static String wrapFlexSection(String msg) {
		return "<section class=\"flex\">" + msg + "</section>";
	}

	/**
	 * HTML js: room recv msg1
	 */
	public static String wrapPerson(String msg, int openId) {
		return "<a class=\"person\" uid=\"" + openId + "\">" + msg.replace("|", "") + "</a>";
	}

	/**
	 * HTML js: room recv msg1 colored nickname
	 */
	public static String wrapPersonColored(String msg, int openId, int nobleLevel) {
		return "<a class=\"person\" uid=\"" + openId + "\" style=\"color:"
				+ MessageConverter.borderNicknameColorString(nobleLevel) + "\">"
				+ msg.replace("|", "") + "</a>";
	}

	/**
	 * HTML js: room recv msg1 进场
	 */
	public static String wrapPersonEnter(String msg, int openId) {
		return "<a class=\"personEnter\" uid=\"" + openId + "\">"
				+ msg.replace("|", "") + "</a>";
	}

	/**
	 * HTML js: room recv msg1
	 */
	public static String wrapBlueFont(String msg) {
		return "<font color=\"#0024ff\">" + msg.replace("|", "") + "</font>";
	}

	/**
	 * js: room recv msg1
	 */
	public static String wrapOrangeFont(String msg) {
		return "<font color=\"#ff4e00\">" + msg + "</font>";
	}

	/**
	 * js: room recv msg1
	 */
	public static String wrapNumber(String msg) {
		return "<a class=\"number\">" + msg + "</a>";
	}

	/**
	 * 神秘人 信息
	 * js: room recv msg1
	 */
	public static String wrapMystery(String msg, int openId) {
		return "<a class=\"mystery\" uid=\"" + openId + "\">" + msg + "</a>";
	}

	/**
	 * HTML js: room recv msg1
	 */
	public static String wrapMsgBorder(String msg) {
		return "<a class=\"msg_border\">" + msg + "</a>";
	}


	public static String wrapMsg(String msg) {
		return "<a class=\"msg\">" + msg + "</a>";
	}

	/**
	 * HTML js: room recv msg1, styled by level or vip level; plain msg otherwise
	 */
	public static String wrapMsgLevel(int level, int vipLevel, String msg) {
		if (level >= 24) {
			return "<a class=\"msg_level24\">" + msg + "</a>";
		}
		if (level >= 22) {
			return "<a class=\"msg_level22\">" + msg + "</a>";
		}
		if (vipLevel >= 2) {
			return "<a class=\"msg_vip2\">" + msg + "</a>";
		}
		return msg;
	}

    /**
     * HTML js: room recv msg1
     *
     * @param msg
     */
    public static String wrapGiftName(String msg) {
        return "<a class=\"giftName\">" + msg + "</a>";
    }

	/**
	 * HTML js: room recv msg1 礼物消息框
	 * 
	 * @param msg
	 */
	public static String wrapGiftBox(String msg) {
		return "<a class=\"giftbox\">" + msg + "</a>";
	}

	/**
	 * HTML js: room recv msg1
	 */
	public static String buildMysteryBadge() {
		String srcPath = "file:///android_asset/imifun/img/mystery.png";
		return "<img class=\"badge_mystery\" src=\"" + srcPath + "\" alt=\"\" /> ";
	}

	/**
	 * HTML js: room recv msg1 聊天表情
	 * 
	 * @param fileName
	 */
	public static String buildEmotion(String fileName) {
		return "<img class=\"emotion\" src=\"file:///android_asset/imifun/img/emo/" + fileName
				+ "\" alt=\"\" />";
	}

	/**
	 * HTML js: room recv msg1 VIP表情
	 * 
	 * @param fileName
	 */
	public static String buildVipEmotion(String fileName) {
		return "<img class=\"vipEmotion\" src=\"file:///android_asset/imifun/img/emo/" + fileName
				+ "\" alt=\"\" />";
	}

	/**
	 * HTML js: room recv msg1 等级图标
	 * 
	 * @param fileName
	 */
	public static String buildRichLevelImage(String fileName) {
		return "<img class=\"richlevel\" src=\"file:///android_asset/imifun/img/richlevel/"
				+ fileName + "\" alt=\"\" />";
	}

	/**
	 * HTML js: room recv msg1 等级图标
	 */
	public static String buildRichLevelPromotion(String msg) {
		String srcPath = "file:///android_asset/imifun/img/imi_promotion.png";
		return "<img class=\"richlevel\" src=\"" + srcPath + "\" alt=\"\" /> " + msg;
	}

	/**
	 * HTML js: room recv msg1
	 * 
	 * @param srcPath
	 */
	public static String buildImageSection(String srcPath) {
		return "<section><img src=\"" + srcPath
				+ "\" height=\"40\" width=\"40\" align=\"top\" alt=\"\" /></section>";
	}

	/**
	 * HTML js: room recv msg1 主播等级
	 * 
	 * @param fileName
	 */
	public static String buildHostLevelImage(String fileName) {
		return "<img class=\"hostlevel\" src=\"file:///android_asset/imifun/img/hostlevel/"
				+ fileName + "\" alt=\"\" />";
	}

	/**
	 * HTML js: room recv msg1 爱情值
	 * 
	 * @param loveLevel
	 * @param score
	 */
	public static String buildLoveLevelSpan(int loveLevel, String score) {
	    String num = loveLevel < 10 ? "0" + loveLevel : "" + loveLevel;
	    String srcPath = "file:///android_asset/imifun/img/love/love_level_" + num + ".png";
		Logger3.info(srcPath);
		return "<span class=\"love\" style=\"background-image: url(" + srcPath + ");\">" + score
				+ "</span>";
	}

    /**
     * HTML js: room recv msg1 黄金守护
     *
     * @param level
     */
    public static String buildGoldGuardianBadge(int level) {
        String srcPath = "file:///android_asset/imifun/img/gold_guardian/gold_level_0" + level + ".png";
        Logger3.info(srcPath);
        return "<img class=\"badge\" src=\"" + srcPath + "\" alt=\"\" />";
    }

	/**
	 * HTML js: room recv msg1
	 * 
	 * @param srcPath
	 */
	public static String buildBadgeIfExists(String srcPath) {
		if (fileExists(srcPath)) {
			return "<img class=\"badge\" src=\"" + srcPath + "\" alt=\"\" />";
		} else {
			return "";
		}
	}

	/**
	 * HTML js: room recv msg1 absolutely positioned 42px image, only if the local file exists
	 */
	public static String buildPositionedImage(String src, String fileName, String zIndex, String top,
			String left) {
		String localPath = CommonData.pngDir + fileName;
		if (!fileExists(localPath)) {
			Logger2.error(TAG, "file not existed: " + localPath);
			return "";
		}
		return "<img  class=\"" + zIndex + "\" src=\"" + src + "\"  style=\"z-index:" + zIndex + ";top:" + top
				+ ";left:" + left + ";position:absolute;width:42px;height:42px;\" alt=\"\" />";
	}

	/**
	 * HTML js: room recv msg1 封印
	 * 
	 * @param fileName
	 */
	public static String buildSealImage(String fileName) {
		return "<img class=\"seal\" src=\"file:///android_asset/imifun/img/seal/" + fileName
				+ "\" alt=\"\" />";
	}

	/**
	 * HTML js: room recv msg1 gift msg1
	 * 
	 * @param imgUrl
	 */
	public static String buildPhotoImage(int photoId, String imgUrl) {
		return "<img class=\"photo\" photoId=\"" + photoId + "\" src=\"" + imgUrl + "\" alt=\"\" />";
	}

	/**
	 * HTML js: room recv msg1 gift msg1
	 * 
	 * @param imgName
	 */
	public static String buildGiftImage(String imgName) {
		if (CommonData.pngDir == null || CommonData.pngDir.equals("")) {
			return "";
		}
		return "<img class=\"gift\" src=\"" + CommonData.pngDir + imgName + "\" alt=\"\" />";
	}

	/**
	 * HTML js: room recv msg1 gift msg1
	 */
	public static String buildDefaultGiftImage() {
		return "<img class=\"gift\" src=\"data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAYAAAEEfUpiAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAA3FpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuNS1jMDE0IDc5LjE1MTQ4MSwgMjAxMy8wMy8xMy0xMjowOToxNSAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wTU09Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9tbS8iIHhtbG5zOnN0UmVmPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvc1R5cGUvUmVzb3VyY2VSZWYjIiB4bWxuczp4bXA9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC8iIHhtcE1NOk9yaWdpbmFsRG9jdW1lbnRJRD0ieG1wLmRpZDpjYTEzNzEwOC05YjY1LTRhNGItYTA0OS03NDk5MTcxZjNmNzgiIHhtcE1NOkRvY3VtZW50SUQ9InhtcC5kaWQ6NzE5MUUwMjA1QjA4MTFFN0I0ODJCMzlBNTVFRTA2NkYiIHhtcE1NOkluc3RhbmNlSUQ9InhtcC5paWQ6NzE5MUUwMUY1QjA4MTFFN0I0ODJCMzlBNTVFRTA2NkYiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIENDIChXaW5kb3dzKSI+IDx4bXBNTTpEZXJpdmVkRnJvbSBzdFJlZjppbnN0YW5jZUlEPSJ4bXAuaWlkOjRiNjcxZDVhLTA1ZWUtYzk0MC05NThmLWRmOGVmZTk1MWE0YSIgc3RSZWY6ZG9jdW1lbnRJRD0ieG1wLmRpZDpjYTEzNzEwOC05YjY1LTRhNGItYTA0OS03NDk5MTcxZjNmNzgiLz4gPC9yZGY6RGVzY3JpcHRpb24+IDwvcmRmOlJERj4gPC94OnhtcG1ldGE+IDw/eHBhY2tldCBlbmQ9InIiPz5t+DprAAAMW0lEQVR42mJggAKTv///g2hmEFGaave/TpSdQYTndwODOVDm//93/31s5P7vWtsFVsUQ7CL3f/Oypv9RXqr/AQIIYsCf/xeAuAfEZGRlYfwvws/CwAiEMkq6DEx9taEMn7/9ZXj/+Q+DhSbQDm4u9v+8XMz/BXmY/xedOf0fIIBgZlSxMDP+lxBk+T+hMfa/IC/zf5DCeUWiQIP+/L8oJMSix8XOypASYcVw7/4zBnlZcYbZq44z/Pz5h4EJqH8PKzMTw9fvfxj+/PnLcPD0fYb3H78w/Pz1j4GFhQliA8goczNjsBX5caZgKwpOnQBbARBADHDw57+x+p///9n+QMIEBlhAqq5qtP2fyM7EUNaVDvQpI0M60MEyP/8x1JWJMTLY//77vyHf539XTRxIJxg3FIf/L8/0+A80NYoB5D1tRV6wBBMTw38dJQhbWZrrf+qkCf8Z2VkZ/2fHOzPcvH6Z4cXbXwzffvxmkJfkZeDnF2S48QzkCJAJSnz/GYG6ciON/+sq84FN0JDn+Z9x7ep/UEAtrC/xj5OWVmRIK50Idvnk1kyGZ88eMaiyn2QEhwEfyHvAWFoyNf//4qk5YDZQYz5IDiCA4AEF5vz5b2YH9JWFhcV/kNUszAwodO7KlSCN82HqQZgFZEBS1yuL4nmzjzOwMDK4FPgw/DcXYHj/jJshLSmY4d69+wyKivIM02avY5A4vYCh4uDChORprxN4/vxnmAgMRxagiUbm1hbHp104zdBd6Q/k8jIIC7Ez3Hz0heH86VMMr958YHj57CnDvWdfGYRFpBi+PX3H0Fziw9AAjJgpv/79Z9AA+g/kvNWz8v5PbU8Hh5CntRzYnwLANBfmpvLf0VgCzDdQFQDLd9en/F8yveK/na31f6b7oHQMEv3/j4GJERL/7z9+Y/gFdKKxphhDQ30Fw+ELLxkUJLkYnr76CkkfwNQHzCoMcoqKEA2gwAFFaEux1/+pbRn/a/M8wTZJi7L/TwrUAqY+FjDf31ntf0994v+6PA+wq4H+PQxOsIYncxilv/9jqOndxvD65TMGDlYmBi0FHoaKvGiGbz8ZGRqKohjU5XgYzE00GN6+ec3wQsSS4c/PfwXzysRsGWHRCAPAGIkxZmRYbDipj+Hm2jUMnz99ZNA1MGTgrahimKamdQyoyRriZ4h6gAB0VftLk1EYfrZ0+zZX6nQur+lgGl726dSmU0NKtKyfSlSoVRBoF7MCu2gEZfRLURjdCLtIVBZif0AUdKEQlBwYoVFh0XLmZZOYTt16O+dk5Q91+A4ceM95v/M+53me999fgM5yXXC/4BpZ0H3uf/cvItItjgfnLccplNXJJ19zcnGScbL92b84QTL7k0aS2AGIBE07i+lC6zYxGxx2YjoUjGxqb+dJWn4nECDuP/ONhhkLw7VBdF5pYs8Xiek5BUZGvsE9OoEZZhCr0iPRdb0FHU27wFh7mmFlE1bGVZtXuOque9iJekcZghQK18gUOrqeY11JMkZGPXC+82J71WrEGHQwJyfiyKkbSB+fxTNWn9KqwN2+3l6kmaKhW6rHzPQsvrq/wBSvhYo5YV5WCrTqJfjw8b2wrQmPD+YVEfAX2zlmVtRdvERatZJSYiWyWYyCMOW25RQXpaKc1AhKidNQXZVM2anhIianRVOCQUUatSCSU/n2wX1srsjEtppSGPSRAhi1WoKf1a2RQjDjD8LlnkSmOVbE4ozR2FpdiorVGVgJyEqv14tAMIAB5wDkzCT0PLmGwY9jmJ3/wcoyotiaiKd9LrhGvdi9tQhhEusjoWFwuVxYxp5LKVutzIJDYZGz4HzzGQVr61EgJ6E0L4HdQAWtRo15JqycjGRcvfNStIq52e9IiI+HkxdVPzhEOo2SzAlaklOjRJ356XratyWfSrINtFSzhE41lpGkUohYhimSTAyvMEnJMTjHkXzBA3Y5mi6e2E5HGzZQeWGi2FxVZqLCLL1YmxN1tKk8nc6f3EG5K8Np771O+kWkEEXJwdf9+OSagn9mEj7POIzxSQKwMc8004zonLDbLDBG6aAPV8E9OY/L1bW3F4vnQF1rK8Ww7tPdfojslihqdBRR854NdKxhI9XV2KjUaqCHt5pJzzpTCqP9byoLU2USbWPUpMbKyrbagjxGGGBNkQSDMYJdPgifbwrP+sfgv/oIAU8Ax3lTWhjKP4I6HHMh+956xbyfXtUPDWHYF4ub3f3ofvwJ09mbYGUv0fOqz9F25O9hPn4K0HiZB0VdhnH8s8sh4rLsygrIEQjrSsoVghyRRx6YjjNmEZVTlmOhzWTmPzX5V+d0jIqjjkrqZHmlo5V5pnkCAoK6HCLgIkLcgrALccr2/BYtappyZ3Z2hl3e53qfz/f7U/F/L0XhYIVAJnnyrUrsp3+hp6AAS0UFVqvV8ROtVkuoyYRbbCzq2XMoMI6n0E6WfLVFerz3v45XDUfCMKqt1MCGZcVmst98gyuyaw9/7O6mxhSsIzhwzAOYSxuE5vfvD2KpaeFWTTvdvUO4i5WEnsz8mh2R0XSCgtANw4MvXdcyNINhgd8JhowVX3zGljVr2CgNHusl5iQ1luulFm5Y2vHRjyA51ohG60FnVy8iJpIAaGRFfMZ40N5ewl1rHzET9IQGDLBnRhy/i0da/tEnGR9+2Zxx5x+JqIa1etfqYvOrmxPi6e/vxVvnwsykUCaZJCVnDRqNOy3NrfxwMgcXZ2f8vPWEmQIwjg+hoKCI2vpW6putKGKzICURvV4vydzDGOxPxe06tu06TlefM+k5uWRERu+SJF5TOqB6EPzS24cOJG9MS0MoIxUn8FRyIpVV1Q6EaT29qK6ycOhYNnWtAzx0UdEmHbOnRXHwaB7VDT1/VuQ72onZ06PwcHdHr/MUeKh5ImISR46fYc9PBSzfvZ9NqWlZyg4qQF6bfqtidWbYBIdQKeKsHeUkVDcwc3qyiLGNn0+ckwNCHbMe7OvCFBJAmaWO4oom7ln7ETyQuiBJbEQbJ8+b8ff3xceg50KOWRY4mkB/H86ez6aosk3Uwe4oQBDENqNpnUpRv9SlS9i/+1tiJOi0eJNcol7JZCQ5+Te5Vn53CKNeroLdSI6cLaGupRfhF+lpiSxa+AzrN+8i+2oNIQFaAd8g4wK82HeinEH7UEHhRgPxMSbpTjdOTq5k5VcQlTSfAzu/Q6UY8i4haWV5Kc/NmcjU5CjKyix4jvYTk/cbOu0oSsvvoLL3Udtgo6quUxRG7eC9XHxJxIknwrxlKwyculRObXMPKUmBdFi7aG7vI8BHi4urG5ERj9Mv3XsswJ/TZy9T3+GG2/VSnDskS4NON0QVJV3R5Psyd7XMrU+qsdpsIjAjUIuia9xd6eqRCv1GMXdqOFU1TTTdtZJX0kS2uQFXcebKe5RIgEpkvM3WrrhqdJ4a7vcPDF03OXtQWqOTmM1Kh25C0cS0Fx3V3LrTRE1tPWrR//bWu5TcqCXz+0J+PHOTw+eqCQ30YuYUP9xcncm9VklokC/bt3zO/GlGOruVjth5P30Gv3f3cuxSDWW3rZzLr6fC0ijVd9Pf20lTYwPNrVYmpL6AxDYrlzBGhL3QJSmB/Lw8xzXWujsRYfRkzqxkyi1NnPj1CosXPYmnZL334Gmiw8YSPckolQxwPrcU3zF6gvwNMqpajufUMCXc1yHHeeY6FqbEifjpOXsulxu3bQ6LEhc3hQFZx6uoJj9cw5en2Qf3dCXGU2wu5JVnY5iXMovycgsNjfVMCo/iWlEJ3xzIktn/ZermJAXx/KIU1m/aR1m17c+/y4MV0+NDCBUGMNiDt68fEbKGhw8fpbLRhZE5+VxQqRcrmB4OogQPuPzm9kzWv5WOQevM0wkh4hPGyx6PlLm6i2+2CguyHPM16BU4jXSAx9rZLe1X0djS4bigC+dPle80dIjfCA4KkBHUsFVA9PpXm8lcthxJNVFAlPsXiIZpgeD4A2Hfp4t2ZLJ11UpGa+zMmxlDUWklpZZ7Ahk35k4Px0MC2Lq6sdmsjmCeHh60trVy4vwNx+NpdNhoQscFcuriTV76eC2HJHA1rJHAnw3Xgn8VoweJKNZxxVT74JKogwfIy1jPlfx8x/5HmAyEBI0Vy9VHW9s9vLx0uLq4SKUNlFa1EhEVR/yqdzHLRbuoUivOYcvO97xz/2nJ/5bAI8iyYs8VaZ41AiKVhxOPB/9tk4OVRx3BV7F8nJb3Xplv4aMc+wdOhGDX/aUltAAAAABJRU5ErkJggg==\"/>";
	}

	/**
	 * HTML js: room recv msg1 车辆
	 * 
	 * @param fileName
	 */
	public static String buildCarIcon(String fileName) {
		String srcPath = CommonData.carPngDir + fileName;
		if (fileExists(srcPath)) {
			return "<img class=\"carIcon\" src=\"" + CommonData.carPngDir + fileName + "\" alt=\"\" />";
		} else {
			return "";
		}
	}

	/**
	 * HTML js: room recv msg1 消息气泡
	 * 
	 * @param msg
	 *            : original chat msg1
	 * @return html tag
	 */
	public static String wrapChat(String msg) {
		return "<span class=\"chat\">" + msg + "</span>";
	}

	/**
	 * HTML js: room recv msg1 消息气泡
	 * 
	 * @param msg
	 *            : original chat msg1
	 * @param nobleLevel
	 *            border id
	 * @return html tag
	 */
	public static String buildChatBorderDiv(String msg, int nobleLevel) {
		StringBuilder sb = new StringBuilder();
		sb.append("<div class=\"chat_div\">").append("<img class=\"chat_top_start\" src=\"")
				.append("file:///android_asset/imifun/img/chat_border/").append(nobleLevel)
				.append("/top_start.png\"").append(" alt=\"\">")

				.append("<img class=\"chat_top_end\" src=\"")
				.append("file:///android_asset/imifun/img/chat_border/").append(nobleLevel)
				.append("/top_end.png\"").append(" alt=\"\">")

				.append("<img class=\"chat_bottom_start\" src=\"")
				.append("file:///android_asset/imifun/img/chat_border/").append(nobleLevel)
				.append("/bottom_start.png\"").append(" alt=\"\">")

				.append("<img class=\"chat_bottom_end\" src=\"")
				.append("file:///android_asset/imifun/img/chat_border/").append(nobleLevel)
				.append("/bottom_end.png\"").append(" alt=\"\">")

				.append("<p class=\"chat_content\" style=\"border-image: url(")
				.append("img/chat_border/").append(nobleLevel).append("/border.png) 14 round;")
				.append(" background-color:");
		sb.append(MessageConverter.borderBackgroundColorString(nobleLevel));
		sb.append("\">") // end background style
				.append(msg).append("</p>").append("</div>");
		return sb.toString();
	}

	/**
	 * Checks whether a file with the given path exists.
	 * @return true the file with the given path exists, false otherwise
	 */
	public static boolean fileExists(String dirName) {

		File file = new File(dirName);
		return file.exists();
	}

	/**
	 * Encodes a value for use inside a single-quoted js string literal.
	 */
	private static String escapeJs(Object value) {
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			if (Character.isLetterOrDigit(ch) || ch == ' ') {
				sb.append(ch);
			} else {
				sb.append(String.format(Locale.ROOT, "\\u%04x", (int) ch));
			}
		}
		return sb.toString();
	}

	/**
	 * send prize to panel
	 * 
	 * @param view
	 * @param data
	 * @param activity
	 * @param msg
	 *            title
	 * @param number
	 *            prize number
	 * @param url
	 */
	public static void sendPrizeToPanel(final LollipopFixedWebView view, String data,
			RoomLayoutInitActivity activity, final String msg, final int number, final String url) {
		if (view == null || TextUtils.isEmpty(data)) {
			return;
		}

		final String str = "javascript:appendPrize('" + data + "','" + msg + "','" + number
				+ "','" + url + "')";
		Logger2.debug(TAG, "addPrizeToPrivatePanel:url = " + str);

		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				view.loadUrl(str);
			}
		});
		toggleChatOnly(view, activity, activity.isChatOnly);
	}

	/**
	 * Javascript invokes the appendSeed() with a trailing true flag
	 * 
	 * @param view
	 * @param data
	 * @param isShow
	 * @param activity
	 */

	public static void sendRoomSeed(final LollipopFixedWebView view, String data,
			final Boolean isShow, RoomLayoutInitActivity activity) {

		if (view == null || TextUtils.isEmpty(data)) {
			return;
		}
		final String str = "javascript:appendSeed('" + data + "'," + isShow + "," + true + ")";
		Logger2.debug(TAG, "RoomRecvMsg1:url = " + str);
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				view.loadUrl(str);
			}
		});
		toggleChatOnly(view, activity, activity.isChatOnly);
	}

    public static void resetChatWebView(View view) {
        if (view instanceof ChatWebView) {
            ((ChatWebView) view).clearUserScroll();
        } else if (view instanceof OldChatWebView) {
            ((OldChatWebView) view).clearUserScroll();
        }
    }
	/**
	 * Javascript invokes the appendSeed()
	 *
	 * @param view
	 * @param data
	 * @param isShow
	 * @param activity
	 */
	public static void sendSeed(final View view, String data,
								final Boolean isShow, Activity activity) {
		sendSeed(view, data, isShow, activity, false);
	}

	/**
	 * Javascript invokes the appendSeed(), then toggles chat-only mode
	 */

	public static void sendSeed(final View view, String data,
			final Boolean isShow, Activity activity, boolean isChatOnly) {
		if (view != null && !TextUtils.isEmpty(data)) {
			final String str = "javascript:appendSeed('" + data + "'," + isShow + ")";
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Logger2.debug(TAG, "room recv msg1 webView !=null" + str);
                    resetChatWebView(view);
					loadScript(view, str);
				}
			});
			toggleChatOnly(view, activity, isChatOnly);
		} else {
			Logger2.log("webview: " + (view == null) + data);
		}
	}

	/**
	 * show the user msg1
	 * 
	 * @param view
	 *            WebView
	 * @param data
	 *            add msg1 content
	 * @param isShow
	 * @param activity
	 */

	public static void sendSeed(final LollipopFixedWebView view, String data,
			final Boolean isShow, Activity activity) {
        sendSeed(view, data, isShow, activity, false);
	}

	public static void sendSeed(final LollipopFixedWebView view, String data,
			final Boolean isShow, Activity activity, boolean isChatOnly) {

		if (view != null && !TextUtils.isEmpty(data)) {
			final String str = "javascript:appendSeed('" + data + "'," + isShow + ")";
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Logger2.debug(TAG, "room recv msg1 webView !=null" + str);
					view.loadUrl(str);
				}
			});
			toggleChatOnly(view, activity, isChatOnly);
		} else {
			Logger2.log("webview: " + (view == null) + data);
		}
	}

    /**
     * send PK Contribution msg1 to webview
     *
     * @param view
     * @param activity
     */
    public static void sendPkContribution(final LollipopFixedWebView view,
                                          RoomLayoutInitActivity activity, @NonNull PkContribution c) {
        if (view == null) {
            return;
        }
        sendPkContributionDirect(view, activity, c);
        toggleChatOnly(view, activity, activity.isChatOnly);
    }

    /**
     * send PK Contribution msg1 to webview
     *
     * @param view
     * @param activity
     */
    public static void sendPkContribution(final View view,
                                          RoomLayoutInitActivity activity, @NonNull PkContribution c) {
        if (view == null) {
            return;
        }

        final String str = "javascript:appendPkContribution('" + escapeJs(c.getSendUserNick()) + "','"
                + escapeJs(c.getReceiveUserNick()) + "','" + escapeJs(c.getGiftName()) + "','" + c.getGiftNumStr()
                + "','" + c.getPkScoreStr() + "')";
        activity.runOnUiThread(() -> loadScript(view, str));

        toggleChatOnly(view, activity, activity.isChatOnly);
    }

    /**
     * send PK Contribution msg1 to webview
     *
     * @param view
     * @param activity
     */
    public static void sendPkContributionDirect(final LollipopFixedWebView view,
			RoomLayoutInitActivity activity, @NonNull PkContribution c) {
        final String str = "javascript:appendPkContribution('" + escapeJs(c.getSendUserNick()) + "','"
                + escapeJs(c.getReceiveUserNick()) + "','" + escapeJs(c.getGiftName()) + "','" + c.getGiftNumStr()
                + "','" + c.getPkScoreStr() + "')";
        activity.runOnUiThread(() -> view.loadUrl(str));
        toggleChatOnly(view, activity, activity.isChatOnly);
    }

	/**
	 * send active msg1 to webview
	 * @param view
	 * @param data
	 * @param activity
	 */
	public static void sendActiveSeed(final View view,String data,RoomLayoutInitActivity activity) {
		if (view == null || TextUtils.isEmpty(data)) {
			Logger2.log("webview: " + (view == null) + data);
			return;
		}

		final String str = "javascript:appendActiveSeed('" + data + "')";
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Logger2.debug(TAG, "room recv msg1 webView !=null" + str);
                resetChatWebView(view);
				loadScript(view, str);
			}
		});

		toggleChatOnly(view, activity, activity.isChatOnly);
	}

	public static void sendActiveSeed(final LollipopFixedWebView view,String data,RoomLayoutInitActivity activity) {
		if (view == null || TextUtils.isEmpty(data)) {
			Logger2.log("webview: " + (view == null) + data);
			return;
		}

		final String str = "javascript:appendActiveSeed('" + data + "')";
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Logger2.debug(TAG, "room recv msg1 webView !=null" + str);
				view.loadUrl(str);
			}
		});

		toggleChatOnly(view, activity, activity.isChatOnly);
	}

	/**
	 * 发送任务列表
	 * @param view 显示任务的引用
	 * @param type
	 * @param categoryCount
	 * @param activity
	 */
	public static void sendMissionList(final View view,String type,int categoryCount,RoomLayoutInitActivity activity,
									   @NonNull List<HostMissionResponse.DatasBean> mTasks) {
		if (view == null){
			return;
		}
		final String str = "javascript:appendMissionTitle('" + type + "','" + categoryCount + "')";
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				loadScript(view,str);
				for (int i = 1; i <= mTasks.size(); i++) {
					HostMissionResponse.DatasBean datasBean = mTasks.get(i-1);
					String temp = "";
					if(i==mTasks.size()){
						temp = "javascript:appendLastMission('" + i + "','"+escapeJs(datasBean.getTask())+"','";
					}else {
						temp = "javascript:appendMission('" + i + "','"+escapeJs(datasBean.getTask())+"','";
					}
					temp += datasBean.getTaskNum() + "','" + datasBean.getTaskStatus() + "')";
					loadScript(view,temp);
				}
			}
		});
		toggleChatOnly(view, activity, activity.isChatOnly);
	}

	public static void sendMissionList(final LollipopFixedWebView view,String type,int categoryCount,RoomLayoutInitActivity activity,
									   @NonNull List<HostMissionResponse.DatasBean> mTasks) {
		if (view == null){
			return;
		}
		final String str = "javascript:appendMissionTitle('" + type + "','" + categoryCount + "')";
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				view.loadUrl(str);
				for (int i = 1; i <= mTasks.size(); i++) {
					HostMissionResponse.DatasBean datasBean = mTasks.get(i-1);
					String temp = "";
					if(i==mTasks.size()){
						temp = "javascript:appendLastMission('" + i + "','"+escapeJs(datasBean.getTask())+"','";
					}else {
						temp = "javascript:appendMission('" + i + "','"+escapeJs(datasBean.getTask())+"','";
					}
					temp += datasBean.getTaskNum() + "','" + datasBean.getTaskStatus() + "')";
					view.loadUrl(temp);
				}
			}
		});
		toggleChatOnly(view, activity, activity.isChatOnly);
	}

	/**
	 * loads the script into whichever web view type the view is
	 * @param view
	 * @param script
	 */
	public static void loadScript(View view,String script){
		if(view instanceof ChatWebView){
			((ChatWebView) view).loadUrl(script);
		}else if(view instanceof  OldChatWebView){
			((OldChatWebView) view).loadUrl(script);
		}else {
			((LollipopFixedWebView) view).loadUrl(script);
		}
	}

    /**
     * clear WebView
     * @param webView
     * @param activity
     */
    public static void clearWebView(final View webView,Activity activity){
        Logger2.debug(TAG,"RoomRecvMsg1 clear()"+"1");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(webView != null){
                    loadScript(webView,"javascript:clear()");
                }
            }
        });
    }

	/**
	 * clear WebView
	 * @param webView
	 * @param activity
	 */
	public static void clearChatWebView(final ChatWebView webView,Activity activity){
		Logger2.debug(TAG,"RoomRecvMsg1 clear()"+"1");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(webView != null){
					webView.loadUrl("javascript:clear()");
				}
			}
		});
	}

}
