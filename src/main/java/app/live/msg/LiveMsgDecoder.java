/*
 * Turns raw live-room socket payloads into chat lines, alerts, toasts and gift animations.
 * decodeMessages splits a payload on the "$%^" separator, parses each piece as JSON and
 * URL-decodes its msg field. A positive code routes the piece to the system handlers (kick, mute);
 * otherwise its type selects level upgrade, user entry, public chat, whisper, gift, host status or
 * disconnect. Each show method builds styled text with SpanUtils, prefixing level or promotion
 * icons loaded from assets, files or resources, and hands the result to the GiftTrackDisplay.
 * State shared across calls includes richLevel, the current downloadBatch and a lazily built
 * GiftDisplayManager, so setGiftQueue has to run before the first regular gift is shown.
 */
package app.live.msg;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.chat.js.GiftDownloader;
import app.chat.js.JavaScriptHelper;
import app.chat.js.SpeechChecker;

import com.welvidor.natives.ivp.common.bean.FileDownloadInfo;
import com.welvidor.natives.ivp.common.bean.GiftTrackBean;
import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.mobile.IvpBaseLiveRoomActivity;
import com.welvidor.natives.ivp.mobile.bean.AudienceUserBean;
import com.welvidor.natives.ivp.mobile.bean.WaitToShowGiftBean;
import com.welvidor.natives.ivp.mobile.ui.NormalGiftView;
import com.welvidor.natives.ivp.sdk.R;

import base.CommonData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.concurrent.LinkedBlockingQueue;

import http.RtHttpClient;

import app.callback.GiftTrackDisplay;

import app.analytics.GiftDisplayManager;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.Logger2;
import app.core.ToastUtil;

import api2.UrlBuilder;

import app.network2.ErrorHandlingObserver;

import app.chat.EmojiHelper;

import app.util2.EmojiUtil;
import app.util2.UnicodeUtils;
import app.util2.LevelFormatter;
import app.util2.DensityUtil;

import app.util.UserSession;

import app.api.ShowApi;

import api2.RequestParams;

import chat.callback.AudienceListView;

/**
 * One decoder serves one room; roomId, hostId and myUserId are fixed by the constructor and
 * compared against the ids carried in every message.
 */
public class LiveMsgDecoder {

	public static final String TAG = "MobLiveMsgDecoder";
	

	/**
	 * Only used as the event code passed to notifyGiftEvent when a heart message is shown in
	 * showPubMsg.
	 */
	public static final int ROOM_PORT = 8888;
	
	
	/**
	 * Five minutes in milliseconds: 5 * 60 * 1000 = 300000.
	 */
	public static final Long TIMEOUT_MS = 5 * 60 * 1000L;
	
	/**
	 * Preferences file where showShutUp records the mute time of the local user, keyed by the host
	 * id as a string, and removes it on unmute.
	 */
	public static final String SHUT_UP_PREF = "ML_SHUT_UP";

	/**
	 * Also used as the AudienceListView in showUserKicked and as the target of showUserInfoDialog
	 * and setPrivateTarget from the clickable name spans.
	 */
	public IvpBaseLiveRoomActivity activity;

	/**
	 * Compared with target ids to decide whether a mute, kick, prize or broadcast concerns the
	 * local user; the entry, whisper and rich-upgrade checks use UserSession.getUidOrDefault()
	 * instead.
	 */
	public int myUserId;

	/**
	 * The room id which the message displayed in
	 */
	public String roomId;

	/**
	 * Id of the room's host
	 */
	public int hostId;

	/**
	 * Square icon edge in pixels, 14dp, used for level, badge, gift and gold icons.
	 */
	public final int iconSize;

	public final int iconHeight;
	
	public final int iconSpacing;
	
	/**
	 * Width of the wide rich-level and promotion icons: two icon widths plus one spacing, for
	 * example 28 + 28 + 4 = 60 px at density 2.
	 */
	public final int richIconWidth;
	/**
	 * Text color given to every clickable user name by its span's updateDrawState.
	 */
	public final int idColor;
	/**
	 * Foreground color laid over the whole text of system alerts by applySystemColor.
	 */
	public final int systemColor;
	

	/**
	 * Both icons are loaded once in the constructor and stay null when the asset cannot be opened.
	 */
	public Drawable promotionIcon = null;
	public Drawable goldIcon = null;

	/**
	 * Receives every rendered line, gift track, banner and gift event this class produces.
	 */
	public GiftTrackDisplay chatView;
	
	/**
	 * Rich level of the most recent entry whose info had more than 14 fields; showUserEnter falls
	 * back to it for shorter entry info.
	 */
	public int richLevel;
	/**
	 * Host level from the constructor, used for the level icon whenever the host sends, receives
	 * or enters.
	 */
	public int userLevel;
	
	/**
	 * Null until showGiftMsg handles the first displayable gift; showBigGiftBroadcast skips adding
	 * the award while it is still null.
	 */
	public GiftDisplayManager giftManager;
	
	public LinkedBlockingQueue<NormalGiftView> giftQueue;
	
	/**
	 * Replaced by every showUserEnter call, then filled by handleEnterInfo with that entry's badge
	 * download.
	 */
	public GiftDownloader downloadBatch;
	
	/**
	 * Converts dp sizes to pixels against the activity and loads the promotion and gold icons, so
	 * the activity must already be usable as a Context here.
	 */
	public LiveMsgDecoder(IvpBaseLiveRoomActivity activity, int userId, int hostId, int ul, String roomId,GiftTrackDisplay displayer) {
		this.activity = activity;
		this.userLevel = ul;
		this.chatView = displayer;
		this.hostId = hostId;
		this.myUserId = userId;
		this.roomId = roomId;
		
		iconSize = DensityUtil.dpToPx(activity, 14);
		iconHeight =  DensityUtil.dpToPx(this.activity, 14);
		iconSpacing = DensityUtil.dpToPx(this.activity, 2);
		richIconWidth = iconSize * 2 + iconSpacing;
		idColor = ContextCompat.getColor(this.activity, R.color.imi_mob_msg_id);
		systemColor = ContextCompat.getColor(this.activity, R.color.imi_mob_system_msg);
		promotionIcon = loadAssetDrawable("imifun/img/imi_promotion.png");
		goldIcon = loadAssetDrawable("imifun/img/emo/gold.png");
	}
	


	/**
	 * Asset files are numbered one above the level and padded to two digits: level 3 gives "04",
	 * level 9 gives "10", level 12 gives "13".
	 */
	private String getRichLevelIconPath(int richLevel) {
		int nextLevelId = richLevel + 1;

		String strNextLevelId = String.valueOf(nextLevelId);
		if (nextLevelId < 10) {
			strNextLevelId = "0" + nextLevelId;
		}

		String iconPath = "imifun/img/richlevel/imi_a_richlevel_" + strNextLevelId + ".png";

		return iconPath;
	}
	

	private String getText(int id) {
		return activity.getString(id);
	}
	
	private String getFormattedText(int resId, Object... args) {
		return activity.getString(resId, args);
	}

	
	/**
	 * Checks run in order, so hidden mode with VIP 7 or above hides every gift, even 15009;
	 * otherwise 15009 is always shown, 1957 never, and any other id only if it appears in
	 * CommonData.allGifts (a null list hides it). The lookup is a linear scan.
	 */
	private boolean shouldShowGift(int giftid) {
		
		if (CommonData.isHidden) {
			
			if (UserSession.getVip2() >= 7) {
				return false;
			}
		}
		
		
		if (giftid == 15009) {
			return true;
		}
		
		
		if (giftid == 1957) {
			return false;
		}
		
		
		if (CommonData.allGifts == null) {
			return false;
		}
		
		
		for (int i = 0; i < CommonData.allGifts.size(); i++) {
			if (CommonData.allGifts.get(i).getGiftId() == giftid) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Needs at least 15 pipe-separated fields. Field 1 becomes the richLevel field and field 6 is
	 * mapped to a badge id. With 14 or fewer fields nothing is queued and downloadAll is not
	 * called from here.
	 */
	private void handleEnterInfo(String info) {
		String tmp[] = info.split("\\|");
				
		if (tmp.length > 14) {
			richLevel = Integer.parseInt(tmp[1]);
			
			int coreLevelId = LevelFormatter.getBadgeId(Integer.parseInt(tmp[6]));
			// A badge id of zero or below means there is no badge to fetch, so the batch is
			// started with no badge queued.
			if(coreLevelId > 0){
				FileDownloadInfo cLevelInfo = new FileDownloadInfo();
				cLevelInfo.setPath(CommonData.badgepngDir + coreLevelId + ".png");
				cLevelInfo.setUrl(UrlBuilder.getBadgePngUrl(coreLevelId));
				// Type 1 marks the entry as a badge; buildEnterText only draws entries with type 1
				// that reached state 1.
				cLevelInfo.setType(1);
				cLevelInfo.setState(0);
				downloadBatch.downloadList.add(cLevelInfo);
			}
			
			// download the badge, then show the enter message
			downloadBatch.downloadAll();
		}
		
	}
	

	
	/**
	 * Returns null if the asset cannot be opened; the stream is closed in every case and close
	 * errors are ignored.
	 */
	private Drawable loadAssetDrawable(String path) {
		Drawable d = null;
		InputStream ims = null;
		try {
			ims = activity.getAssets().open(path);
			d = Drawable.createFromStream(ims, null);
		} catch (IOException e) {
			Logger2.error( "assets not found:" + path );
		} finally {
			if (ims != null) {
				try { ims.close(); } catch (IOException e) { }
			}
		}
		
		return d;
	}
	
	
	/**
	 * Returns null only when the file cannot be opened; an empty path such as the one
	 * getGiftImagePath returns for unknown gifts ends up here.
	 */
	private Drawable loadFileDrawable(String path) {
		Drawable d = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(path));
			Bitmap bm = BitmapFactory.decodeStream(fis);
			d = new BitmapDrawable(activity.getResources(), bm);
		} catch (FileNotFoundException e) {
			Logger2.error( "file not found:" + path );
		} finally {
			if (fis != null) {
				try { fis.close(); } catch (IOException e) { }
			}
		}
	
		return d;
	}
	
	
	/**
	 * Every piece is handled on the calling thread except the entry rendering and toasts, which
	 * are posted to the UI thread.
	 */
	public void decodeMessages(String messages) {
		try {
			Logger2.debug(TAG, UnicodeUtils.unescape(messages) + " ==>end");
			// The separator is the literal "$%^". "A$%^B$%^" yields ["A", "B"] because trailing
			// empty parts are dropped.
			String[] jsonStrs = messages.split("\\$%\\^");
			// A payload made only of separators, such as "$%^$%^", splits into an empty array and
			// ends here.
			if (jsonStrs.length <= 0) {
				Logger2.error(TAG, "JsonArray length <= 0");
				return;
			}
			for (final String jsonStr : jsonStrs) {
				// A leading separator produces an empty first part, which is skipped here.
				if (jsonStr.equals("") || jsonStr.equals("$%^")) {
					continue;
				}
				
				// A malformed piece throws JSONException, caught outside the loop, so the
				// remaining pieces of the same payload are not processed.
				final JSONObject msg = new JSONObject(jsonStr);
				final String encryMsg = msg.optString("msg");
				// A malformed percent escape throws IllegalArgumentException, which also ends the
				// whole batch.
				final String msgStr = URLDecoder.decode(encryMsg);
				// The code field is required; a piece without it ends the batch through
				// JSONException.
				final int code = msg.getInt("code");

				if (code > 0) {
					// system message
					int act = msg.optInt("act");
					final int aiId = msg.optInt("fi");
					final String an = msg.optString("fn");
					final int tiId = msg.optInt("ti");
					final String tn = msg.optString("tn");

					dispatchSystemMsg(code, act, aiId, an, tiId, tn);
				} else {
					String uniKey = msg.optString("onlyKey");

					final String fn = msg.optString("fn");
					final int fromUid = msg.optInt("fi");
					final int act = msg.optInt("act");
					int type = msg.optInt("type");

					// Level upgrade: tn, ti and info are required, and only act 0 is displayed.
					if (type == 0) {
						final String tn = msg.getString("tn");
						final int ti = msg.getInt("ti");
						String info = msg.getString("info");

						if (act == 0) {
							showLevelUpgrade(ti, tn, msgStr, info);
						}

					} else if (type == 1) {

						// Only the host's own entry carries a level; 0 makes buildEnterText use
						// the rich-level asset icon instead.
						final int level = (fromUid == hostId) ? userLevel : 0;
						
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								showUserEnter(msgStr, fn, fromUid, level);
							}
						});

						if( activity instanceof  IvpBaseLiveRoomActivity ){
							final IvpBaseLiveRoomActivity actvty = activity;
							actvty.addAudience( AudienceUserBean.parseFromEnterMsg(msg) );
						}

					} else if (type == 2) {

						// Public chat. The sender's rank and VIP data feed SpeechChecker, and the
						// text is shown only when it allows it.
						String tn;
						int ti = 0;
						int fiAuth = 0;
						int fiVipType = 0;
						int fiLevel = 0;
						int tiLevel = 0;
						try {
							tn = msg.getString("tn");
							ti = msg.getInt("ti");
							fiAuth = msg.optInt("fiAuth");
							fiVipType = msg.optInt("fiVip");
							fiLevel = msg.getInt("fiLevel");
							if( msg.has("tiLevel") ){
								tiLevel = msg.getInt("tiLevel");
							}
						} catch (Exception e) {
							// fields read before the failure are kept, the target name is dropped
							tn = "";
						}
						
						boolean canSpeak = SpeechChecker.canSpeak(msgStr, fiAuth, fiLevel, fiVipType);
						if (canSpeak) {
							showPubMsg(EmojiUtil.convertEmoji(activity, msgStr, ""), act, fromUid, fn, ti, tn, fiLevel, tiLevel, userLevel);
						}

					} else if (type == 3) {

						// Whisper; only act 0 is handled.
						if (act == 0) {

							String tn;
							int ti = 0;
							int fiAuth = 0;
							int fiVipType = 0;
							int fiLevel = 0;
							int tiLevel = 0;
							try {
								tn = msg.getString("tn");
								ti = msg.getInt("ti");
								fiAuth = msg.optInt("fiAuth");
								fiVipType = msg.optInt("fiVip");
								fiLevel = msg.getInt("fiLevel");
								if( msg.has("tiLevel") ){
									tiLevel = msg.getInt("tiLevel");
								}
							} catch (Exception e) {
								// fields read before the failure are kept, the target name is dropped
								tn = "";
							}
							boolean canSpeak = SpeechChecker.canSpeak(msgStr, fiAuth, fiLevel, fiVipType);
							if( canSpeak ){
								showWhisperMsg(EmojiUtil.convertEmoji(activity, msgStr, ""), fromUid, fn, ti, tn, fiLevel, tiLevel, userLevel);
							}
						}

					} else if (type == 4) {

						// Gift messages with act 0 to 3 are forwarded; tn and ti are required and
						// end the batch if absent.
						if (act <= 3) {

							final String roomId = msg.optString("roomId");

							String tiName = msg.getString("tn");
							int tiId = msg.getInt("ti");

							int levelId = 0;
							if( msg.has("fiLevel") ){
								levelId = msg.getInt("fiLevel");
							}
							// For act 3 this info field carries the amount shown in the room-wide
							// broadcast.
							String giftInfo = msg.optString("info");
							int lianSongTime = msg.optInt("lianSongTime");
							
							dispatchGiftMsg(uniKey, roomId, msgStr, act, fromUid, fn, tiId, tiName, levelId, giftInfo, lianSongTime);
						}

					} else if (type == 6) {

						// Host status; only acts 0, 3, 4, 5 and 7 have an effect.
						showHostStatus(act);

					} else if (type == 7) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								ToastUtil.showToast( activity , R.string.imi_room_tip_disconnected);
							}
						});
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Only codes 32, 2 and 3 are handled and act matters only to the mute case; other codes are
	 * ignored.
	 */
	private void dispatchSystemMsg(int code, int act, final int fiId, final String fn, final int tiId, final String tn){
		switch (code) {
		case 32:
			// force disconnect
			showSystemKickOff(tiId);
			break;
		case 2:
			showUserKicked(tiId, tn, fiId, fn);
			break;
		case 3:
			showShutUp(act, tiId, tn, fn);
			break;
		default:
			break;
		}
	}
	
	private void dispatchGiftMsg(final String unikey, final String giftRoomId, final String msgStr, final int act, final int fiId,
														 final String fn, final int tiId, final String tn, final int levelId, final String giftInfo, final int lianSongTime) {

		Logger2.debug(TAG, "==> doGiftNoteMsg" + "act:" + act);

		// In this one room only, a starred gift room id naming another room drops the message for
		// every act; elsewhere showGiftMsg applies its own star check to act 0 only.
		if (roomId.equals("9002-5-7a6eebe372d7b89d118556ee2e46c0d3")) {
			if (giftRoomId.startsWith("*")) {
				if (!giftRoomId.substring(1).equals(roomId)) {
					
					return;
				}
			}
		}

		switch (act) {
			case 0:
				showGiftMsg(unikey, giftRoomId, msgStr, fiId, fn, tiId, tn, levelId, lianSongTime);
				break;
			case 1:
				showChatSay(msgStr, fn, tn);
				break;
			case 2:
				showBigGiftBroadcast(giftRoomId, msgStr, fiId, fn);
				break;
			case 3:
				showRoomGiftBroadcast(msgStr, fiId, fn, giftInfo);
				break;
			default:
				break;
		}
	}
	
	/**
	 * A new downloader is created per entry so each entry renders only its own badge once its
	 * downloads finish; the one-element array lets the callback reach the downloader built in the
	 * same statement.
	 */
	private void showUserEnter(String info, final String fn, final int fi, final int level) {
		Logger2.debug("user enter:" + UnicodeUtils.unescape(fn) + "," + fi + "msg:" + info);
		final String userName = UnicodeUtils.unescapeUnicodeSequences(fn);
		final String[] enterFields = info.split("\\|");
		// Parsed now from the same info so the callback uses this entrant's rich level, not
		// whatever the richLevel field holds when it fires.
		final int enterRichLevel = enterFields.length > 14 ? Integer.parseInt(enterFields[1]) : richLevel;
		final GiftDownloader[] enterBatch = new GiftDownloader[1];
		enterBatch[0] = new GiftDownloader(new app.util2.Callback() {
			@Override
			public void onDone() {
				SpannableStringBuilder builder = buildEnterText(userName, fi, level, enterBatch[0], enterRichLevel);
				chatView.showStyledMessage(builder);
			}
		});
		// Must be assigned before handleEnterInfo, which adds the badge download to downloadBatch.
		downloadBatch = enterBatch[0];
		handleEnterInfo(info);
	}
	
	/**
	 * The downloadBatch and richLevel parameters shadow the fields, so the text uses this entry's
	 * own downloader and level.
	 */
	private SpannableStringBuilder buildEnterText(String fn, int fi, final int level, GiftDownloader downloadBatch, int richLevel) {
		Logger2.debug("MobLiveMsgDecoder", "getTextById levelId>>" + richLevel + "userName>>" + fn);
		
		SpanUtils ssb = new SpanUtils();
		// 财富等级大于11级或本人进入时才显示等级图标
		if (richLevel > 11 || fi == UserSession.getUidOrDefault()) {
			// A positive level only comes from the host's entry and selects the square level icon;
			// otherwise the wide rich-level asset is drawn.
			if(level > 0){
				Drawable richDrawable = ContextCompat.getDrawable(activity,LevelFormatter.getLevelIcon(level));
				ssb.appendImage(richDrawable, iconSize, iconHeight).appendSpace(iconSpacing);
			}else{
				Drawable richDrawable = loadAssetDrawable(getRichLevelIconPath(richLevel));
				ssb.appendImage(richDrawable, richIconWidth, iconHeight).appendSpace(iconSpacing);
			}
		}
		
		// Only badges that finished downloading (type 1, state 1) are drawn, each read back from
		// its local file.
		for (int k = 0; k < downloadBatch.downloadList.size(); ++k) {
			FileDownloadInfo dlInfo = downloadBatch.downloadList.get(k);
			if (dlInfo.getType() == 1 && dlInfo.getState() == 1) {
				Drawable levelDrawable = loadFileDrawable(dlInfo.getPath());
				ssb.appendImage(levelDrawable, iconSize, iconHeight).appendSpace(iconSpacing);
			}
		}
		ssb.append(UnicodeUtils.unescape(fn)).setClickSpan(createUserClickSpan(fi))
				.appendSpace(iconSpacing)
				.append("进入直播间");
		
		return ssb.create();
	}
	
	/**
	 * An empty tn selects the single-name format; only the first pipe field of msgStr is appended,
	 * so "hello|x" adds "hello".
	 */
	private void showChatSay(String msgStr, String fn, String tn) {
		StringBuilder ssb = new StringBuilder();
		if (!tn.equals("")) {
			ssb.append(activity.getString(R.string.imi_room_chat_say_to, 
				UnicodeUtils.unescape(fn), UnicodeUtils.unescape(tn)));
		} else {
			ssb.append(activity.getString(R.string.imi_room_chat_say, UnicodeUtils.unescape(fn)));
		}
		String[] tmpChatInfoStrings = msgStr.split("\\|");
		ssb.append(tmpChatInfoStrings[0]);
		
		SpannableString message = EmojiHelper.toEmojiSpannable(activity.getResources(), ssb.toString());
		chatView.showSpannableMessage(message);
	}
	
	/**
	 * Produces two independent outputs: a gift track for starred room ids with at least 3 fields,
	 * and a chat alert plus animation for messages with at least 4 fields that are not aimed at
	 * another room.
	 */
	private void showGiftMsg(String unikey, String giftRoomId, String msgStr,
			final int fi, final String fn, final int ti, String tn, int levelId, int lianSongTime) {
		Logger2.debug(TAG, "HostRoomId=" + roomId + "|GiftRoomId=" + giftRoomId);
		
		
		SpanUtils ssb = new SpanUtils();
		
		if (giftRoomId.startsWith("*") && msgStr.split("\\|").length >= 3) {
			String[] giftInfoStrings = msgStr.split("\\|");
			String from = UnicodeUtils.unescapeUnicodeSequences(fn);
			// Names longer than 7 characters are cut to 5 plus "..", so a 9-character name becomes
			// 7 characters.
			if (from.length() > 7) {
				from = from.substring(0, 5) + "..";
			}
			String to = UnicodeUtils.unescapeUnicodeSequences(tn);
			if (to.length() > 7) {
				to = to.substring(0, 5) + "..";
			}
			
			Spanned formatMsg = Html.fromHtml(activity.getString(R.string.imi_web_room_gift_track_msg_mob,
					from, to, giftInfoStrings[1], UnicodeUtils.unescapeUnicodeSequences(giftInfoStrings[2])));
			
			// The gift id is the digits before the first dot of field 0, for example "123.x" gives
			// 123, so field 0 must contain a dot.
			int giftId = Integer.parseInt(giftInfoStrings[0].substring(0, giftInfoStrings[0].indexOf(".")));
			String giftPath = getGiftImagePath(giftId);
			GiftTrackBean giftTrack = new GiftTrackBean();
			giftTrack.setGiftPath(giftPath);
			giftTrack.setMessage(formatMsg);
			chatView.showGiftTrack(giftTrack);
		}
		
		boolean showFlag = true;
		// An unstarred room id is always shown; "*R" is shown only when roomId is R.
		if (giftRoomId.startsWith("*")) {
			if (!giftRoomId.substring(1).equals(roomId)) {
				showFlag = false;
			}
		}

		String[] giftInfoStrings = msgStr.split("\\|");
		if (giftInfoStrings.length >= 4) {
			if (showFlag) {
				String count = giftInfoStrings[1];
				String gName = giftInfoStrings[2];
				int giftId = Integer.parseInt(giftInfoStrings[0].substring(0, giftInfoStrings[0].indexOf(".")));
		
				// levelId is fiLevel from the message, 0 when absent, which loads the "01" icon.
				Drawable richDrawable = loadAssetDrawable(getRichLevelIconPath(levelId));
				Drawable giftIconDrawable = loadFileDrawable(getGiftImagePath(giftId));

				ssb.appendImage(richDrawable, richIconWidth, iconHeight).appendSpace(iconSpacing)
						.append(UnicodeUtils.unescapeUnicodeSequences(fn)).setClickSpan(createUserClickSpan(fi))
						.append("：我送出了")
						.append(count)
						.append("个")
						.append(UnicodeUtils.unescapeUnicodeSequences(gName))
						.appendSpace(iconSpacing)
						.appendImage(giftIconDrawable, iconSize, iconHeight);
				chatView.showStyledAlert(ssb.create());
				
				
				boolean shouldShow = shouldShowGift(giftId);
				
				// The manager is built once with the queue held at that moment; later setGiftQueue
				// calls do not reach it.
				if (this.giftManager == null) {
					this.giftManager = new GiftDisplayManager(activity, roomId, giftQueue);
				}
				
				
				// Gift 1957 goes through enqueueGifts with the message's onlyKey; 2297 is only
				// logged; every other gift becomes a WaitToShowGiftBean whose count must be
				// numeric.
				if (giftId == 1957) {
					
					this.giftManager.enqueueGifts(unikey, fi, ti);
					
				} else if (giftId == 2297) {
				
					Logger2.warn("暂不支持现金红包礼物");
				} else {
					WaitToShowGiftBean wait = new WaitToShowGiftBean();
					wait.setCount(Integer.parseInt(count));
					wait.setLianSongTime(lianSongTime);
					wait.setFi(fi);
					wait.setFn(fn);
					wait.setTi(ti);
					wait.setTn(tn);
					wait.setGiftId("" + giftId);
					this.giftManager.receiveGift(wait, shouldShow);
					
				}
				
			}
		}
	}
	
	/**
	 * Returns an empty path when no emoji file is known, which makes loadFileDrawable return null.
	 */
	private String getGiftImagePath(int giftId) {
		String giftFileName = EmojiHelper.ensureVipEmojiFile(giftId);
		if (giftFileName == null) {
			return "";
		} else {
			return CommonData.pngDir + giftFileName;
		}
	}
	
	/**
	 * Act 0 mutes and act 1 unmutes; any other act still posts an alert holding only the promotion
	 * icon.
	 */
	private void showShutUp(final int act, final int tiId, final String tn, final String fn) {
		final String hostIdStr = String.valueOf(hostId);
		SpanUtils ssb = new SpanUtils();
		ssb.appendImage(promotionIcon, richIconWidth, iconHeight)
			.appendSpace(iconSpacing);

		if (act == 0) {
			
			if (this.myUserId == tiId) {
				
				// The stored value is the time the mute arrived, not an expiry.
				final Long timeoutHint = System.currentTimeMillis();
				activity.getSharedPreferences(SHUT_UP_PREF, Activity.MODE_PRIVATE).edit()
						.putLong(hostIdStr, timeoutHint).apply();
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ToastUtil.showToast(getFormattedText(R.string.imi_room_tip_my_shutup, UnicodeUtils.unescape(fn)));
					}
				});
			}
			
			String content = getFormattedText(R.string.imi_room_user_shutup, UnicodeUtils.unescapeUnicodeSequences(tn), UnicodeUtils.unescapeUnicodeSequences(fn));
			ssb.append(content);
		} else if (act == 1) {
			
			if (this.myUserId == tiId) {
				
				activity.getSharedPreferences(SHUT_UP_PREF, Activity.MODE_PRIVATE).edit()
					.remove(hostIdStr).apply();
				
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						
						ToastUtil.showToast(R.string.imi_room_tip_my_recovery_speech);
					}
				});
			}
			
			String content = getFormattedText(R.string.imi_room_user_recovery_speech, UnicodeUtils.unescapeUnicodeSequences(tn), UnicodeUtils.unescapeUnicodeSequences(fn));
			ssb.append(content);
		}

		
		SpannableStringBuilder builder = ssb.create();
		applySystemColor(builder);
		chatView.showStyledAlert(builder);
	}
	
	/**
	 * Act 0 only clears the gift track; acts 3, 4, 5 and 7 post a tinted alert; any other act does
	 * nothing.
	 */
	private void showHostStatus(int actType) {
		String content = null;
		if (actType == 0) {
			
			chatView.clearGiftTrack();

		} else if (actType == 3) {
			
			content = getText(R.string.imi_live_room_host_on_pause);
			
		} else if (actType == 4) {

			content = getText(R.string.imi_live_room_host_on_resume);
			
		} else if (actType == 5) {
			content = getText(R.string.imi_live_room_host_net_bad);
		} else if (actType == 7) {
			content = getText(R.string.imi_live_room_host_net_error);
		}
		
		if (content != null) {
			SpannableStringBuilder ssb = new SpanUtils()
					.appendImage(promotionIcon, richIconWidth, iconHeight).appendSpace(iconSpacing).append(content).create();
			applySystemColor(ssb);
			chatView.showStyledAlert(ssb);
		}
	}
	

	/**
	 * Clicks open the user dialog only for positive ids; the name is drawn in idColor without
	 * underline.
	 */
	public ClickableSpan createUserClickSpan(final int ui) {
		return new android.text.style.ClickableSpan() {

			@Override
			public void onClick(View widget) {

				if (ui > 0) {
					activity.showUserInfoDialog(ui);
				}
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setColor(idColor);
				ds.setUnderlineText(false);

			}
		};
	}
	
	
	/**
	 * Every client shows the alert and drops the target from the audience list; only the kicked
	 * user also calls the kick request.
	 */
	private void showUserKicked(final int tiId, final String tn, final int fiId, final String fn) {
		SpanUtils ssb = new SpanUtils();
		ssb.appendImage(promotionIcon, richIconWidth, iconHeight).appendSpace(iconSpacing)
				.append(getFormattedText(R.string.imi_room_user_kick_off, UnicodeUtils.unescapeUnicodeSequences(tn), UnicodeUtils.unescapeUnicodeSequences(fn)));

		SpannableStringBuilder builder = ssb.create();
		applySystemColor(builder);
		chatView.showStyledAlert(builder);

		AudienceListView audienceView = this.activity;
		if (null != audienceView) {
			audienceView.onUserKicked( String.valueOf( tiId ));
		}
		
		if (this.myUserId == tiId) {
			
			RtHttpClient.getInstance().setObservable( ShowApi.fetchShowDetail(RequestParams.buildKickOffParams(fiId, tiId, roomId), 2205))
					.subscribe(new ErrorHandlingObserver<JSONObject>(){

						@Override
						public void onNext(JSONObject data){
							int result = data.optInt("result");

							// A toast is shown only when result is 1, but the activity is finished
							// in onNext whatever the result.
							if (result == 1) {
								ToastUtil.showToast(getFormattedText(R.string.imi_room_tip_my_kick_off,  UnicodeUtils.unescape(fn)));
							}
							activity.finish();
						}
					});

		}
	}
	
	/**
	 * fromNames is a comma list of user ids; its entry count is shown, so "11,22,33" shows 3, and
	 * an empty list still counts 1.
	 */
	private void showRoomGiftBroadcast(String fromNames, int uiId, String userName, String rose) {
		SpanUtils ssb = new SpanUtils();
		String[] liveGiftFromObject = fromNames.split(",");
		ssb.appendImage(promotionIcon, richIconWidth, iconHeight).appendSpace(iconSpacing)
				.append("喜报，").append(UnicodeUtils.unescape(userName)).setClickSpan(createUserClickSpan(uiId)).append("向房间前")
				.append(liveGiftFromObject.length + "").append("名每人赠送了").append(rose).appendSpace(iconSpacing).appendImage(goldIcon, iconSize, iconHeight)
				.append("，大家对TA表示一下感谢吧!");

		SpannableStringBuilder builder = ssb.create();
		applySystemColor(builder);
		chatView.showStyledAlert(builder);

		// The gift event fires at most once, with rose parsed as the amount, and only if rose is
		// not empty.
		for (int i = 0; i < liveGiftFromObject.length; i++) {
			if (liveGiftFromObject[i].equals(String.valueOf(this.myUserId))) {
				if (!rose.equals("")) {
					chatView.notifyGiftEvent(1016, Integer.parseInt(rose));
				}
				break;
			}
		}
	}
	
	/**
	 * Field 0 is the prize amount and field 1 the gift id; the award is passed to the manager
	 * before the room filter, so it counts even when the line is dropped.
	 */
	private void showBigGiftBroadcast(String giftRoomId, String user_data, final int uiId, String userName) {
		SpanUtils ssb = new SpanUtils();
		String[] liveGiftFromObject = user_data.split("\\|");
		final int paPrice = Integer.valueOf(liveGiftFromObject[0]);
		if (this.giftManager != null) {
			this.giftManager.addAwardToGift(Integer.parseInt(liveGiftFromObject[1]), paPrice);
		}
		// Only messages with 4 or more fields are filtered by room; shorter ones are always shown.
		if (liveGiftFromObject.length >= 4 && !giftRoomId.contains(this.roomId)) {
			return;
		}
		int giftId = Integer.parseInt(liveGiftFromObject[1]);
		
		String giftName = EmojiHelper.ensureVipEmojiFile(giftId);
		String giftNameLabel = null;
		
		String giftPath = null;

		if (giftName == null) {
			
			giftNameLabel = getText(R.string.imi_toolbar_gift_tip);
		} else {
			giftNameLabel = JavaScriptHelper.buildGiftImage(giftName);
		}
		// An unknown gift gives an empty path, so giftImage is null and the word gift is written
		// instead of an icon.
		giftPath = getGiftImagePath(giftId);
		
		Drawable giftImage = loadFileDrawable(giftPath);

		
		ssb.appendImage(promotionIcon, richIconWidth, iconHeight).appendSpace(iconSpacing);
		if (uiId == this.myUserId) {
			ssb.append("喜报，你送出");
			if (giftImage == null) ssb.append("礼物");
			else
				ssb.appendImage(giftImage, iconSize, iconHeight);
			ssb.append("后，中了").append(liveGiftFromObject[0]).appendSpace(iconSpacing).appendImage(goldIcon, iconSize, iconHeight);
			// For gift ids 1700 to 1799 the host share is half the prize capped at 5000: 8000
			// gives 4000, 12000 gives 5000.
			if (giftId >= 1700 && giftId < 1800) {
				if (paPrice > 13000)
					ssb.append("的大礼包!");

				ssb.append("(主播得到打赏").append((paPrice / 2 > 5000 ? 5000 : (paPrice / 2)) + "").appendSpace(iconSpacing).appendImage(goldIcon, iconSize, iconHeight).append(")");

			}
		} else if (paPrice >= 500) {

			ssb.append("喜报，").append(UnicodeUtils.unescape(userName)).setClickSpan(createUserClickSpan(uiId)).append("人品爆发，送出");
			if (giftImage == null) ssb.append("礼物");
			else
				ssb.appendImage(giftImage, iconSize, iconHeight);

			ssb.append("后，中了").append(liveGiftFromObject[0]).appendSpace(iconSpacing).appendImage(goldIcon, iconSize, iconHeight);
		}

		
		SpannableStringBuilder builder = ssb.create();
		applySystemColor(builder);
		chatView.showStyledAlert(builder);

		
		// Prizes of 10000 or more also raise a banner whose text embeds the gold drawable's
		// resource id in an img tag.
		if (paPrice >= 10000) {
			String ngftAwardText = activity.getString(R.string.imi_room_gift_win_prize, giftNameLabel, liveGiftFromObject[0], 
					"<img src='" + R.drawable.icon_gold + "'/>");
			
			this.chatView.showGiftBanner(liveGiftFromObject[1], liveGiftFromObject[0], UnicodeUtils.unescapeUnicodeSequences(userName),
					 ngftAwardText);
		}

	}
	
	/**
	 * Sender icon: the host gets the square level icon, everyone else the wide rich-level icon for
	 * fiLevel. Acts other than 0 and 1 return without showing anything.
	 */
	private void showPubMsg(String msgStr, int act, final int fiId, String fn, int tiId,
			final String tn, final int fiLevel, final int tiLevel, int level) {
		Logger2.info(TAG, "doPubMsg ti = " + tiId + ":tn = " + tn + ":fi = " + fiId + ":fn = " + fn + ":msg = "
				+ msgStr + ":act = " + act);
		// Seven heart colors; the index carried in a heart message must fall in 0 to 6.
		int iconRes[] = { me.ixrelia.library.R.drawable.pl_ivp_live_room_heart_purple,
				me.ixrelia.library.R.drawable.pl_ivp_live_room_heart_blue,
				me.ixrelia.library.R.drawable.pl_ivp_live_room_heart_green,
				me.ixrelia.library.R.drawable.pl_ivp_live_room_heart_orange,
				me.ixrelia.library.R.drawable.pl_ivp_live_room_heart_red,
				me.ixrelia.library.R.drawable.pl_ivp_live_room_heart_pink,
				me.ixrelia.library.R.drawable.pl_ivp_live_room_heart_yellow };

		SpanUtils ssb = new SpanUtils();
		
		if (hostId == fiId) {
			int icon = LevelFormatter.getLevelIcon(level);
			Drawable fragmentDrawable = ContextCompat.getDrawable(activity,icon);
			ssb.appendImage(fragmentDrawable, iconSize, iconHeight).appendSpace(iconSpacing);
		} else {
			Drawable richLevelDrawable = loadAssetDrawable(getRichLevelIconPath(fiLevel));
	
			ssb.appendImage(richLevelDrawable, richIconWidth, iconHeight).appendSpace(iconSpacing);
		}

		ssb.append(UnicodeUtils.unescapeUnicodeSequences(fn)).setClickSpan(createUserClickSpan(fiId));

		if (act == 0) {
			ssb.append("说：");
			if (msgStr.contains(activity.getString(R.string.imi_live_room_light_heart_split))) {
				msgStr += "/*" + fiId + "/*";
				String[] msg = msgStr.split("/\\*");
				if (msg.length <= 2) {
					return;
				}
				int heartIndex = Integer.parseInt(msg[2]);
				if (heartIndex < 0 || heartIndex >= iconRes.length) {
					return;
				}

				ssb.append(msg[1]).appendImage(ContextCompat.getDrawable(activity,iconRes[heartIndex]), iconSize, iconHeight);

				chatView.notifyGiftEvent(ROOM_PORT, msgStr);
			} else {
				ssb.append(msgStr);
			}
		} else if (act == 1) {
			ssb.append("对").appendSpace(iconSpacing);

			if (hostId == tiId) {
				int levelIcon = LevelFormatter.getLevelIcon(level);
				Drawable fragmentDrawable = ContextCompat.getDrawable(activity,levelIcon);
				ssb.appendImage(fragmentDrawable, iconSize, iconHeight).appendSpace(iconSpacing);
			} else {
				Drawable richLevelDrawable = loadAssetDrawable(getRichLevelIconPath(tiLevel));
				ssb.appendImage(richLevelDrawable, richIconWidth, iconHeight).appendSpace(iconSpacing);
			}

			ssb.append(UnicodeUtils.unescapeUnicodeSequences(tn)).setClickSpan(createUserClickSpan(tiId))
				.append("说：").append(msgStr);
		} else {
			return;
		}

		SpannableStringBuilder builder = ssb.create();
		chatView.showStyledAlert(builder);

	}
	
	/**
	 * levelInfo "0" is a rich upgrade and "1" a host upgrade, both with playInfo as the numeric
	 * level; otherwise playInfo is JSON whose content is shown only when it is not empty.
	 */
	private void showLevelUpgrade(int tiId, String tn, String playInfo, String levelInfo) {
		tn = UnicodeUtils.unescape(tn);
		SpanUtils ssb = new SpanUtils();
		ssb.appendImage(promotionIcon, richIconWidth, iconHeight).appendSpace(iconSpacing);
		
		String content = "";
		switch (levelInfo) {
		
		case "0":

			appendRichUpgrade(ssb, Integer.parseInt(playInfo), tiId, tn);
			break;

		case "1":
			appendHostUpgrade(ssb, Integer.parseInt(playInfo), tn);
			break;
		default:
			try {
				JSONObject msgHtmlObj;
				msgHtmlObj = new JSONObject(playInfo);
				content = msgHtmlObj.optString("content");
				ssb.append(content);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		
		if (levelInfo.equals("0") || levelInfo.equals("1") || !content.equals("")) {
			SpannableStringBuilder builder = ssb.create();
			applySystemColor(builder);
			chatView.showStyledAlert(builder);
		}

	}
	
	/**
	 * Three wording tiers: below 10, 10 to 18, and 19 and above.
	 */
	private void appendHostUpgrade(SpanUtils ssb, int level, String displayedName) {
		int levelIcon = LevelFormatter.getLevelIcon(level);

		Drawable levelDrawable = ContextCompat.getDrawable(activity,levelIcon);
		if (level < 10) {
			ssb.append(getFormattedText(R.string.imi_mob_hostlevel_upgrade_1_1, displayedName)).appendSpace(iconSpacing)
					.appendImage(levelDrawable, iconSize, iconHeight).append(getText(R.string.imi_mob_hostlevel_upgrade_1_2));
		} else if (level < 19) {
			
			ssb.append(getFormattedText(R.string.imi_mob_hostlevel_upgrade_2_1, displayedName)).appendSpace(iconSpacing)
					.appendImage(levelDrawable, iconSize, iconHeight).append(getText(R.string.imi_mob_hostlevel_upgrade_2_2));
		} else {

			ssb.append(getFormattedText(R.string.imi_mob_hostlevel_upgrade_3_1, displayedName)).appendSpace(iconSpacing)
					.appendImage(levelDrawable, iconSize, iconHeight).append(getText(R.string.imi_mob_hostlevel_upgrade_3_2));
		}
	}

	
	/**
	 * Updates the session's rich level when the upgrade is the local user's. Tiers are below 10,
	 * 10 to 14, 15 to 21, 22 to 26 and 27 up; the second has no trailing text and the fourth
	 * passes the name twice.
	 */
	public void appendRichUpgrade(SpanUtils ssb, int level, int uiId, String displayedName) {

		if (UserSession.getUidOrDefault() == uiId) {
			UserSession.updateRichLevel(level);
		}

		Drawable richDrawable = loadAssetDrawable(getRichLevelIconPath(level));

		if (level < 10) {
			
			ssb.append(getFormattedText(R.string.imi_mob_user_richlevel_upgrade_1_1, displayedName)).appendSpace(iconSpacing)
					.appendImage(richDrawable, richIconWidth, iconHeight).appendSpace(iconSpacing).append(getText(R.string.imi_mob_user_richlevel_upgrade_1_2));
		} else if (level < 15) {
			ssb.append(getFormattedText(R.string.imi_mob_user_richlevel_upgrade_2, displayedName)).appendSpace(iconSpacing)
					.appendImage(richDrawable, richIconWidth, iconHeight);
		} else if (level < 22) {
			ssb.append(getFormattedText(R.string.imi_mob_user_richlevel_upgrade_3_1, displayedName)).appendSpace(iconSpacing)
					.appendImage(richDrawable, richIconWidth, iconHeight).append(getText(R.string.imi_mob_user_richlevel_upgrade_3_2));
		} else if (level < 27) {
			ssb.append(getFormattedText(R.string.imi_mob_user_richlevel_upgrade_4_1, displayedName, displayedName)).appendSpace(iconSpacing)

					.appendImage(richDrawable, richIconWidth, iconHeight)

					.append(getText(R.string.imi_mob_user_richlevel_upgrade_4_2));
		} else {
			ssb.append(getFormattedText(R.string.imi_mob_user_richlevel_upgrade_5_1, displayedName)).appendSpace(iconSpacing)

					.appendImage(richDrawable, richIconWidth, iconHeight)

					.append(getText(R.string.imi_mob_user_richlevel_upgrade_5_2));

		}

	}
	
	
	/**
	 * Only acts when the local user is the target; the toast is posted to the UI thread while
	 * finish is called on the current thread.
	 */
	private void showSystemKickOff(final int baseUiId) {
		if (this.myUserId == baseUiId) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ToastUtil.showToast(activity,R.string.imi_room_tip_system_kick_off);
				}
			});

			if( null != activity)
			activity.finish();

		}
	}

	/**
	 * INCLUSIVE_INCLUSIVE over the full length, so text inserted later at either end also takes
	 * the system color.
	 */
	public void applySystemColor(SpannableStringBuilder builder) {
		builder.setSpan(new ForegroundColorSpan(systemColor), 0, builder.length(),
			Spanned.SPAN_INCLUSIVE_INCLUSIVE);
	}

	/**
	 * Only read when giftManager is first created in showGiftMsg, so it needs to be set before the
	 * first regular gift.
	 */
	public void setGiftQueue(LinkedBlockingQueue<NormalGiftView> queue) {
		this.giftQueue = queue;
	}

	///////////////////////////////////////////////////////////////////////
	// 悄悄话
	public void showWhisperMsg(String msgStr, final int fi, String fn, int ti, final String tn,
			final int fiLevel, final int tiLevel, int level) {

		// A whisper is shown only to its sender and its target; other clients drop it.
		if( fi == UserSession.getUidOrDefault() || ti == UserSession.getUidOrDefault()) {
			SpanUtils ssb = new SpanUtils();

			// Built once and reused on whichever side is the host.
			Drawable lvdrawable = ContextCompat.getDrawable(activity,LevelFormatter.getLevelIcon(level));
			Drawable richdrawable;
			if (fi == hostId) {
				ssb.appendImage(lvdrawable, iconSize, iconHeight).appendSpace(iconSpacing);
			} else {
				richdrawable = loadAssetDrawable(getRichLevelIconPath(fiLevel));
				ssb.appendImage(richdrawable, richIconWidth, iconHeight).appendSpace(iconSpacing);
			}

			fn = UnicodeUtils.unescapeUnicodeSequences(fn);
			ssb.append(fn).setClickSpan(createWhisperSpan(fi, fn, fiLevel)).append("对").appendSpace(iconSpacing);

			if (ti == hostId) {
				ssb.appendImage(lvdrawable, iconSize, iconHeight).appendSpace(iconSpacing);
			} else {
				richdrawable = loadAssetDrawable(getRichLevelIconPath(tiLevel));
				ssb.appendImage(richdrawable, richIconWidth, iconHeight).appendSpace(iconSpacing);
			}

			ssb.append(UnicodeUtils.unescapeUnicodeSequences(tn)).setClickSpan(createWhisperSpan(ti, UnicodeUtils.unescapeUnicodeSequences(tn), tiLevel)).append("悄悄说：").append(msgStr);

			// whisper content
			SpannableStringBuilder builder = ssb.create();
			// Whispers go to showStyledNotice rather than the alert used for public chat.
			chatView.showStyledNotice(builder);
		}
	}

	/**
	 * Null until showGiftMsg has displayed a regular gift.
	 */
	public GiftDisplayManager getGiftManager() {
		return this.giftManager;
	}
	
	/**
	 * Clicking sets the private-chat target with this id, name and level; unlike
	 * createUserClickSpan there is no check for a positive id.
	 */
	public ClickableSpan createWhisperSpan(final int ui, final String un, final int l) {

		return new android.text.style.ClickableSpan() {

			@Override
			public void onClick(View widget) {

				activity.setPrivateTarget(ui, un, l);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setColor(idColor);
				ds.setUnderlineText(false);

			}
		};
	}

}
