/*
 * Checks whether chat text may be sent, and sends chat and silence requests. Senders who are not
 * authenticated, below rich level 6 and without VIP are limited to 10 characters and to a small
 * letter score from hasTooManyLetters. checkSendMessage adds room speak-power rules and shows a
 * toast for the first rule that fails, and checkSendRoomMessage adds one more rule on top. The two
 * request methods post through ShowApi.fetchShowDetail with code 2362 and show a toast when the
 * response result is 0.
 */
package app.chat.js;

import android.content.Context;
import android.text.TextUtils;

import com.welvidor.ivp.core.data.User;
import com.welvidor.natives.ivp.sdk.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ShowApi;
import api2.RequestParams;
import app.core.Logger;
import app.core.ToastUtil;
import app.network2.ErrorHandlingObserver;
import app.util.UserSession;
import http.RtHttpClient;

public class SpeechChecker {
    /**
     * Character sets scored by hasTooManyLetters. letterChars holds dot-like marks plus Latin
     * letters in half-width and full-width forms.
     */
    public static class CharSets {
        public static final String emptyPrefix = "";
        public static final String emptySuffix = "";
        public static final String letterChars = "./．·点。abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZａｂｃｄｅｆｇｈｉｊｋｌｍｎｏｐｑｒｓｔｕｖｗｘｙｚＡＢＣＤＥＦＧＨＩＪＫＬＭＮＯＰＱＲＳＴＵＶＷＸＹＺ";
    }

    /**
     * Sends a chat request with empty content and fixed type values; context is not used.
     */
    public static void requestSilence(Context context, String yuid, int showtime) {
        RtHttpClient.getInstance().setObservable(ShowApi.fetchShowDetail(RequestParams.chatMessage(yuid, "", showtime, -1, 2, 8, ""), 2362)).subscribe(
                new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject json) {
                        try {
                            // getInt throws when "result" is absent or not numeric, and the catch
                            // only prints the trace, so no toast is shown then.
                            int result = json.getInt("result");

                            if (result == 0) {
                                ToastUtil.showRes(R.string.imi_const_tip_nottalk_five_minute);
                            }

                            if (result == 1) {
                                ToastUtil.showText("");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                    }
                }
        );
    }

    public static void sendChatRequest(Context context, String yuid, String content, int showTime, int type, int isFly, int rand, String unicodeResult) {
        // Only a result of 0 leads to a toast; other results are ignored.
        RtHttpClient.getInstance().setObservable(ShowApi.fetchShowDetail(RequestParams.chatMessage(yuid, content, showTime, type, isFly, rand, unicodeResult), 2362)).subscribe(
                new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject json) {
                        try {
                            int result = json.getInt("result");

                            if (result == 0) {
                                ToastUtil.showRes(R.string.imi_const_tip_nottalk_five_minute);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                    }
                }
        );
    }


    /**
     * Passes type 0, so the final check always passes and the result depends only on the empty,
     * length and letter checks.
     */
    public static boolean canSpeak(String content, int isAuthenticated, int rich, int vip) {
        return checkSpeakPermission(content, isAuthenticated, rich, vip, 0);
    }

    public static boolean checkSpeakPermission(String content, int isAuthenticated, int rich, int vip, int type) {
        Logger.i("isAuth: " + isAuthenticated + ", rich: " + rich + ", vip: " + vip + type);

        if (TextUtils.isEmpty(content)) {
            return false;
        }

        // Authenticated users, users at rich level 6 or above, and users with vip above 0 skip
        // these checks.
        if (isAuthenticated == 0 && rich < 6 && vip <= 0) {
            // Text from the last occurrence of the suffix onward is dropped before the length is
            // measured.
            if (content.contains(SpeechChecker.CharSets.emptySuffix)) {
                content = content.substring(0, content.lastIndexOf(SpeechChecker.CharSets.emptySuffix));
            }

            // For example, 11 characters fail and 10 pass.
            if (content.length() > 10) {
                return false;
            }

            if (SpeechChecker.hasTooManyLetters(content)) {
                return false;
            }
        }

        // Type 2 is allowed only for authenticated users or rich level 6 or above. A VIP at rich
        // level 5 who skipped the checks above still gets false for type 2.
        return isAuthenticated != 0 || rich >= 6 || type != 2;
    }

    public static boolean checkSendMessage(String content, int showType, int speakPower) {
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showRes(R.string.imi_const_tip_talk_msg_notempty);
            return false;
        }
        // Reads level and VIP state from the current session user rather than from parameters.
        User user = UserSession.getUser();
        int richLevel = user.getRichLevel();
        int vip = user.getVip();
        if (user.getIsAuthenticated() == 0 && richLevel < 6 && vip <= 0) {
            if (content.length() > 10) {
                ToastUtil.showRes(R.string.imi_const_tip_send_msg_length_limited);
                return false;
            }

            if (SpeechChecker.hasTooManyLetters(content)) {
                ToastUtil.showRes(R.string.imi_const_tip_toomany_letters);
                return false;
            }
        }
        // Each failing rule shows its own toast and returns, so only the first failure is
        // reported.
        if (showType == 0 && speakPower == 1) {
            ToastUtil.showRes(R.string.imi_room_speech_restrict);
            return false;
        }


        // Applies to any user below rich level 6, including authenticated and VIP users, unlike
        // the earlier checks.
        if (richLevel < 6 && speakPower == 2) {
            ToastUtil.showRes(R.string.imi_room_speech_newbee_restrict);
            return false;
        }

        return true;
    }


    public static boolean checkSendRoomMessage(String content, int showType, int speakPower, int loveTeamLevel, boolean isGroupMember) {
        if (checkSendMessage(content, showType, speakPower)) {
            // Checked only after checkSendMessage passes, so its toast never stacks with another.
            // Group members and love team level 2 and up are exempt.
            if (showType == 0 && speakPower == 3 && loveTeamLevel < 2 && !isGroupMember) {
                ToastUtil.showText("本房间仅限精英，守护和真爱团公聊");
                return false;
            }
            return true;
        }
        return false;
    }


    /**
     * Characters in emptyPrefix add 3, and those in emptySuffix or letterChars add 1. A score
     * above 5 means too many; for example, "abcdef" scores at least 6 and returns true.
     */
    public static boolean hasTooManyLetters(String content) {
        int letterNumber = 0;
        for (int i = 0; i < content.length(); i++) {
            char c = content.charAt(i);
            if (CharSets.emptyPrefix.indexOf(c) > -1) {
                letterNumber += 3;
            } else if (CharSets.emptySuffix.indexOf(c) > -1 || CharSets.letterChars.indexOf(c) > -1) {
                letterNumber++;
            }
        }
        return letterNumber > 5;
    }

}
