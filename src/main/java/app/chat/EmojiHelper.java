/*
 * Turns chat text that contains emoji codes into either markup strings from JavaScriptHelper or
 * Android spans, and fetches gift images into CommonData.pngDir. There are two sets of codes.
 * Backtick codes are matched through the parallel tables emojiChars, emojiSecondChars and
 * emojiThirdChars, grouped by code length. @ codes come from vipEmojiCodes, and each is resolved
 * to an image by its array index. parseEmojiText and toEmojiSpannableWithSize run the same
 * backtick matcher but emit different output. The ensure methods check for the local file and, if
 * it is absent, hand a download task to a shared pool and block the caller until it ends; the
 * pending fields carry the id and URL into that task.
 */
package app.chat;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.welvidor.natives.ivp.sdk.R;

import app.core.ScreenUtil;
import app.gift2.GiftQuery;
import app.chat.js.JavaScriptHelper;
import base.CommonData;
import api2.UrlBuilder;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class EmojiHelper {

    public static final String TAG = "ChatEmotion";

    public static ArrayList<String> emojiList = new ArrayList<>();

    /**
     * Each code is a backtick followed by one to three characters. The position in this array is
     * the emoji index shared by emojiChars, emojiSecondChars, emojiThirdChars, emojiFileNames and
     * the imi_emoji_images drawables. The five arrays here hold 46 entries each and must stay in
     * the same order.
     */
    public static final String[] emojiCodes = {"`\u72c2\u7b11", "`\u5927\u7b11", "`\u60ca\u8bb6", "`\u5bb3\u7f9e",
            "`\u7a83\u7b11", "`\u53d1\u6012", "`\u5927\u54ed", "`\u8272\u8272", "`\u574f\u7b11", "`\u53d1\u706b",
            "`\u6c57", "`\u8d3c\u7b11", "`\u6b22\u8fce", "`\u518d\u89c1", "`\u767d\u773c", "`\u6316\u9f3b", "`\u8d5e",
            "`\u80dc\u5229", "`\u6b27\u8036", "`\u62b1\u62f3", "`\u56e7", "`\u6de1\u5b9a", "`\u6311\u7709", "`\u62bd",
            "`\u795e\u9a6c", "`\u5f00\u5fc3", "`\u7ed9\u529b", "`\u98de\u543b", "`\u7728\u773c", "`V5", "`\u6765\u5427",
            "`\u56f0\u60d1", "`\u5730\u96f7", "`\u83dc\u5200", "`\u5356\u840c", "`\u5ba1\u89c6", "`\u65e0\u8bed",
            "`\u65e0\u5948", "`\u4eb2\u4eb2", "`\u52fe\u52fe", "`\u540e\u540e", "`\u5410\u8840", "`\u554a\u54e6",
            "`\u5a9a\u773c", "`\u6101\u4eba", "`\u80bf\u4e48\u4e86"};
    /**
     * First character after the backtick for each index. Several indexes share one (1 and 6, 5 and
     * 9, 36 and 37), so a first-character hit alone does not identify an emoji; the matchers go on
     * to compare the second character.
     */
    public static char[] emojiChars = {'\u72c2', '\u5927', '\u60ca', '\u5bb3', '\u7a83', '\u53d1', '\u5927', '\u8272', '\u574f',
            '\u53d1', '\u6c57', '\u8d3c', '\u6b22', '\u518d', '\u767d', '\u6316', '\u8d5e', '\u80dc', '\u6b27',
            '\u62b1', '\u56e7', '\u6de1', '\u6311', '\u62bd', '\u795e', '\u5f00', '\u7ed9', '\u98de', '\u7728', 'V',
            '\u6765', '\u56f0', '\u5730', '\u83dc', '\u5356', '\u5ba1', '\u65e0', '\u65e0', '\u4eb2', '\u52fe',
            '\u540e', '\u5410', '\u554a', '\u5a9a', '\u6101', '\u80bf'};
    /**
     * Indexes grouped by code length after the backtick: one, two and three characters. Together
     * the three groups cover 0 to 45 once each, and both matchers try the groups in this order.
     */
    public static int[] shortEmojiIndexes = {10, 16, 20, 23};
    public static int[] doubleCharEmojiIndexes = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 11, 12, 13, 14, 15, 17, 18, 19, 21, 22, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44};
    public static int[] tripleCharEmojiIndexes = {45};
    /**
     * Second character per index. A space fills the slots of one-character codes, which are never
     * in doubleCharEmojiIndexes and so never reach this check.
     */
    public static char[] emojiSecondChars = {'\u7b11', '\u7b11', '\u8bb6', '\u7f9e', '\u7b11', '\u6012', '\u54ed', '\u8272', '\u7b11',
            '\u706b', ' ', '\u7b11', '\u8fce', '\u89c1', '\u773c', '\u9f3b', ' ', '\u5229', '\u8036', '\u62f3', ' ',
            '\u5b9a', '\u7709', ' ', '\u9a6c', '\u5fc3', '\u529b', '\u543b', '\u773c', '5', '\u5427', '\u60d1',
            '\u96f7', '\u5200', '\u840c', '\u89c6', '\u8bed', '\u5948', '\u4eb2', '\u52fe', '\u540e', '\u8840',
            '\u54e6', '\u773c', '\u4eba', '\u4e48'};
    /**
     * Third character per index; only index 45 has a real one.
     */
    public static char[] emojiThirdChars = {' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ',
            ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ',
            ' ', ' ', ' ', ' ', ' ', ' ', '\u4e86'};

    /**
     * Image names used by parseEmojiText, indexed like emojiCodes and prefixed with "a_" before
     * being passed to JavaScriptHelper.buildEmotion; for example, index 10 yields
     * "a_emo_010_cry.png". The number inside a name is not always its index: from index 31 on, the
     * number is one higher.
     */
    public static final String[] emojiFileNames = {
            "emo_000_nosebleed.png", "emo_001_panic.png", "emo_002_agony.png",
            "emo_003_drooling.png", "emo_004_depressed.png", "emo_005_chuckle.png",
            "emo_006_sweating.png", "emo_007_flashing.png", "emo_008_yawn.png",
            "emo_009_giggle.png", "emo_010_cry.png", "emo_011_smile.png",
            "emo_012_kiss2.png", "emo_013_angry.png", "emo_014_mischief.png",
            "emo_015_surprised.png", "emo_016_embarassed.png", "emo_017_bye.png",
            "emo_018_shy.png", "emo_019_apathy.png", "emo_020_frustrated.png",
            "emo_021_laugh.png", "emo_022_leer.png", "emo_023_pity.png",
            "emo_024_present.png", "emo_025_kiss.png", "emo_026_like.png",
            "emo_027_sun.png", "emo_028_victory.png", "emo_029_hamburger.png",
            "emo_030_moon.png", "emo_032_applause.png", "emo_033_applause.png",
            "emo_034_applause.png", "emo_035_applause.png", "emo_036_applause.png",
            "emo_037_applause.png", "emo_038_applause.png", "emo_039_applause.png",
            "emo_040_applause.png", "emo_041_applause.png", "emo_042_applause.png",
            "emo_043_applause.png", "emo_044_applause.png", "emo_045_applause.png",
            "emo_046_applause.png"
    };

    /**
     * The download task copies these fields when it is created, under the class lock, so each
     * task keeps its own caller's values.
     */
    public static String pendingFilePath;
    public static int pendingId;
    public static final int DEFAULT_COUNT = 5;

    /**
     * Shared pool of DEFAULT_COUNT (5) threads. Because each caller blocks on its own result, at
     * most five downloads run at once and further submissions queue.
     */
    public static ExecutorService downloadExecutor = Executors.newFixedThreadPool(DEFAULT_COUNT);

    /**
     * Called from EmojiDownloadTask's field initializers. The value only belongs to the right
     * caller when the task is constructed inside the synchronized block, as both ensure methods
     * do.
     */
    public static String getPendingFilePath() {
        return pendingFilePath;
    }

    public static int getPendingId() {
        return pendingId;
    }

    /**
     * Returns the bare file name "<id>.png", not the full path, once the image exists in
     * CommonData.pngDir, downloading it first if needed; it returns null when the download does
     * not report success. The download path blocks the calling thread until the task ends.
     * Example: id 42 checks pngDir + "42.png" and, if that is absent, fetches
     * UrlBuilder.getGiftPngUrl(42).
     */
    public static String ensureEmojiFile(int emojiId) {
        String fileName = emojiId + ".png";
        String localPath = CommonData.pngDir + fileName;
        String remoteUrl = UrlBuilder.getGiftPngUrl(emojiId);

        if (!fileExists(localPath)) {
            EmojiDownloadTask task;
            synchronized (EmojiHelper.class) {
                pendingFilePath = remoteUrl;
                pendingId = emojiId;
                task = new EmojiDownloadTask();
            }
            Future future = downloadExecutor.submit(task);
            try {
                // future.get() waits for the download. The task returns "1" only after the file
                // has been written and renamed; any other result falls through to null.
                Object result = future.get();
                if (result.toString().equals("1")) {
                    return emojiId + ".png";
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        } else {
            return emojiId + ".png";
        }
        // Reached after a download that failed, was interrupted or returned "0"; both catch blocks
        // only log.
        return null;
    }

    /**
     * Downloads one image to pngDir + "<id>_temptemp.png" and renames it to "<id>.png". call
     * returns the string "1" on success and "0" on any failure, because every exception inside
     * call is caught and logged.
     */
    public static class EmojiDownloadTask implements Callable {
        private final String filePath = getPendingFilePath();
        private final int id = getPendingId();

        public EmojiDownloadTask() {
        }

        @Override
        public Object call() {
            String result = "0";
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream outputStream = null;
            try {
                // filePath holds the remote URL, not a local path: both ensure methods store
                // UrlBuilder.getGiftPngUrl(id) in pendingFilePath.
                URL url = new URL(filePath);
                conn = (HttpURLConnection) url
                        .openConnection();
                // Sends the platform's default HTTP agent string from the http.agent system
                // property as User-Agent.
                conn.setRequestProperty("User-Agent", System.getProperty("http.agent"));
                conn.setDoInput(true);
                conn.connect();
                is = conn.getInputStream();
                // Writing to a temporary name first means pngDir + "<id>.png" only appears once
                // the whole body is written, so fileExists never accepts a half-written image.
                String tempPath = CommonData.pngDir + id + "_temptemp.png";

                File file = new File(tempPath);
                // The result of createNewFile is ignored; if a temp file from an earlier attempt
                // exists, the FileOutputStream below truncates it.
                file.createNewFile();
                outputStream = new FileOutputStream(file);
                byte[] bytes = new byte[1024];
                int len;
                // Copies the body in 1024-byte chunks until read returns -1 at end of stream.
                while ((len = is.read(bytes)) != -1) {
                    outputStream.write(bytes, 0, len);
                    outputStream.flush();
                }
                // The stream is closed before renameTo so all bytes are on disk under the temp
                // name; the later closeQuietly call on it then has nothing left to do.
                outputStream.close();
                // result becomes "1" only if the rename succeeds; a failed rename leaves it at
                // "0".
                if (file.renameTo(new File(CommonData.pngDir + id + ".png"))) {
                    result = "1";
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on both success and failure. closeQuietly skips streams that were never
                // opened, and the connection is released last.
                closeQuietly(outputStream);
                closeQuietly(is);
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return result;
        }

        /**
         * Closes c, ignoring null and logging instead of throwing any IOException, so cleanup in
         * finally cannot replace the task's result with an exception.
         */
        private static void closeQuietly(Closeable c) {
            if (c == null) {
                return;
            }
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @ codes, indexed like the GIFs named by vipEmojiFileName and the
     * imi_vip_expression_icon_array drawables. The longest codes are five characters including the
     * @, which toEmojiSpannableWithSize relies on. Index 12 starts with the code at index 40;
     * because of array order, every scan here meets the longer code first.
     */
    public static final String[] vipEmojiCodes = {
            "@\u6211\u8e29", "@\u52a0\u6cb9", "@\u60ca\u559c", "@\u53d1\u8d22",
            "@\u5199\u62a5\u544a", "@\u9884\u9632\u611f\u5192", "@\u5927\u54ed", "@\u6ce1\u6fa1\u6fa1",
            "@\u7f8e\u7537\u5b50", "@\u6c99\u53d1", "@\u7231\u7231", "@\u6253\u98de", "@\u5410\u8840", "@\u8d85\u4eba",
            "@\u6709\u798f", "@\u518d\u89c1", "@\u95ea\u5149\u8000\u773c", "@\u6380\u684c\u5b50", "@\u8349\u6ce5\u9a6c",
            "@\u6d17\u767d\u767d", "@\u6c57", "@\u5931\u843d", "@\u4e0d\u8981\u554a", "@\u7231\u610f\u6ee1\u6ee1",
            "@\u51b7", "@\u5632\u7b11", "@\u8d31\u53eb", "@\u54ed\u6ce3", "@\u5b89\u9759", "@\u7591\u95ee",
            "@\u5a01\u6b66", "@\u6d41\u9f3b\u8840", "@\u5356\u9a9a", "@\u5408\u7167", "@\u9f99\u6905", "@\u5f00\u706b",
            "@\u67a3\u4e0a\u597d", "@\u9732\u817f", "@\u55b7\u8840", "@\u543b\u817f", "@\u5410", "@\u771f\u597d\u542c",
            "@\u7d27\u6025\u62a2\u6551", "@\u9f13\u821e", "@\u5403\u8d27", "@\u6302\u76d0\u6c34", "@\u6028\u6c14",
            "@\u753b\u5708\u5708", "@\u9001\u82b1", "@\u6012\u706b", "@\u559c\u6b22\u4f60", "@\u6d41\u6c13",
            "@\u571f\u8c6a", "@\u70b8\u6b7b\u4f60", "@\u5403\u74dc\u4f17", "@\u5403\u836f", "@\u6211\u597d\u65b9",
            "@666", "@\u5657\u5657\u5657", "@\u5355\u8eab\u72d7", "@\u7ea6\u5417", "@\u8001\u53f8\u673a",
            "@\u8272\u8ff7\u8ff7", "@\u732e\u7231", "@\u5e72\u676f", "@\u5c4e", "@\u5b8c\u7f8e",
            "@\u84dd\u7626\u9999\u83c7"
    };

    /**
     * Returns the asset URL for the first code, in array order, that occurs anywhere in message,
     * or "" if none does. For example, a message containing vipEmojiCodes[0] gives
     * ".../a_emo_vip_01.gif". A null message throws.
     */
    public static String getVipEmojiUrl( String message) {
        if(message.contains("@")) {
            for (int i = 0; i < vipEmojiCodes.length; i++) {
                if(message.contains( vipEmojiCodes[i])) {
                    return "file:///android_asset/imifun/img/emo/" + vipEmojiFileName(i);
                }
            }
        }
        return "";
    }

    /**
     * Maps a zero-based index to a two-digit, one-based GIF name: 0 gives "a_emo_vip_01.gif" and
     * 67 gives "a_emo_vip_68.gif". Locale.US keeps the digits ASCII whatever the device locale.
     */
    public static String vipEmojiFileName(int index) {
        return "a_emo_vip_" + String.format(Locale.US, "%02d", index + 1) + ".gif";
    }

    /**
     * Works like ensureEmojiFile, but first returns null when pngDir is unset or empty, or when
     * GiftQuery.hasGift rejects the id, before touching the disk or network.
     */
    public static String ensureVipEmojiFile(int emojiId) {
        if (CommonData.pngDir == null || CommonData.pngDir.equals("")) {
            return null;
        }

        // Id 2362 is served from the file and URL of id 1957, so the returned name is then
        // "1957.png".
        if (emojiId == 2362) {
            emojiId = 1957;
        }
        String fileName = emojiId + ".png";
        String localPath = CommonData.pngDir + fileName;
        String remoteUrl = UrlBuilder.getGiftPngUrl(emojiId);

        if (!GiftQuery.hasGift(emojiId)){
            return null;
        }

        if (!fileExists(localPath)) {
            EmojiDownloadTask task;
            synchronized (EmojiHelper.class) {
                pendingFilePath = remoteUrl;
                pendingId = emojiId;
                task = new EmojiDownloadTask();
            }
            Future future = downloadExecutor.submit(task);
            try {
                Object result = future.get();
                if (result.toString().equals("1")) {
                    return emojiId + ".png";
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                return null;
            } catch (ExecutionException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return emojiId + ".png";
        }

        return null;
    }

    public static boolean fileExists(String path) {
        File file = new File(path);
        return file.exists();
    }

    /**
     * Wraps emojiCodes[index] in an ImageSpan showing the matching imi_emoji_images drawable, so
     * the underlying text is still the code. size is handed to ImageSpan as its vertical
     * alignment, not a pixel size; the image is a 16dp square in every case.
     */
    public static SpannableString buildEmojiSpan(Resources iv, int index, int size) {
        int pixelSize = ScreenUtil.dp2px(iv, 16.0F);
        TypedArray icons = iv.obtainTypedArray(R.array.imi_emoji_images);
        Drawable drawable = icons.getDrawable(index);
        // Recycled only after getDrawable, since a TypedArray cannot be read once recycled.
        icons.recycle();
        drawable.setBounds(0, 0, pixelSize, pixelSize);
        ImageSpan span = new ImageSpan(drawable, size);
        SpannableString string = new SpannableString(emojiCodes[index]);
        // The span covers the whole code, for example 0 to 3 for a two-character code plus its
        // backtick. EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the image.
        string.setSpan(span, 0, emojiCodes[index].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }

    /**
     * Same as buildEmojiSpan, but for vipEmojiCodes[index] and the imi_vip_expression_icon_array
     * drawables.
     */
    public static SpannableString buildVipEmojiSpan(Resources iv, int index, int size) {
        int pixelSize = ScreenUtil.dp2px(iv, 16.0F);
        TypedArray icons = iv.obtainTypedArray(R.array.imi_vip_expression_icon_array);
        Drawable drawable = icons.getDrawable(index);
        icons.recycle();
        drawable.setBounds(0, 0, pixelSize, pixelSize);
        ImageSpan span = new ImageSpan(drawable, size);
        SpannableString string = new SpannableString(vipEmojiCodes[index]);
        string.setSpan(span, 0, vipEmojiCodes[index].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }

    /**
     * Rewrites backtick codes as JavaScriptHelper.buildEmotion output, then @ codes as
     * buildVipEmotion output, and copies all other characters. For each backtick it tries one-,
     * two- and then three-character codes, each only if enough characters remain after the
     * backtick.
     */
    public static String parseEmojiText(String src) {
        char[] chars = src.toCharArray();
        String dst = "";
        int length = chars.length;
        for (int index = 0; index < length; index++) {
            char c = chars[index];
            if (c == '`') {
                // A backtick that is the last character cannot start a code.
                if (index < length - 1) {
                    int nextIndex = index + 1;
                    char nextChar = chars[nextIndex];
                    int foundEmojiIndex = -1;
                    // One-character codes are tried first, and a hit consumes the backtick and one
                    // character. Example: "a`" plus emojiChars[10] plus "b" gives "a", then
                    // buildEmotion("a_emo_010_cry.png"), then "b".
                    for (int k = 0; k < shortEmojiIndexes.length; k++) {
                        if (nextChar == emojiChars[shortEmojiIndexes[k]]) {
                            foundEmojiIndex = shortEmojiIndexes[k];
                            dst += JavaScriptHelper.buildEmotion("a_" + emojiFileNames[foundEmojiIndex]);
                            index = nextIndex;
                            break;
                        }
                    }
                    if (foundEmojiIndex == -1) {
                        // Needs two characters after the backtick; nextIndex now points at the
                        // second one.
                        if (index < length - 2) {
                            nextIndex++;
                            // Because first characters repeat, a hit whose second character
                            // differs resets to -1 and the scan continues. For code 9, index 5
                            // matches first and fails on the second character, then index 9
                            // matches.
                            for (int k : doubleCharEmojiIndexes) {
                                if (nextChar == emojiChars[k]) {
                                    foundEmojiIndex = k;
                                    if (chars[nextIndex] == emojiSecondChars[foundEmojiIndex]) {
                                        dst += JavaScriptHelper.buildEmotion("a_" + emojiFileNames[foundEmojiIndex]);
                                        index = nextIndex;
                                        break;
                                    }
                                    foundEmojiIndex = -1;
                                }
                            }
                            if (foundEmojiIndex == -1) {
                                // Needs three characters after the backtick, so index + 3 is in
                                // range; a hit moves index to the third character.
                                if (index < length - 3) {
                                    for (int k : tripleCharEmojiIndexes) {
                                        if (nextChar == emojiChars[k]) {
                                            foundEmojiIndex = k;
                                            if (chars[nextIndex] == emojiSecondChars[foundEmojiIndex] && chars[nextIndex + 1] == emojiThirdChars[foundEmojiIndex]) {
                                                dst += JavaScriptHelper.buildEmotion("a_" + emojiFileNames[foundEmojiIndex]);
                                                index = nextIndex + 1;
                                                break;
                                            }
                                            foundEmojiIndex = -1;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // an unmatched backtick is kept once as plain text
                    if (foundEmojiIndex == -1) {
                        dst += c;
                    }
                } else {
                    dst += c;
                }
            } else {
                dst += c;
            }
        }

        // Replacement runs over the whole string, not per character, in vipEmojiCodes order; the
        // contains check only skips the 68 replace passes when there is no @ at all.
        if(dst.contains("@")) {
            for (int i = 0; i < vipEmojiCodes.length; i++) {
                dst = dst.replace(vipEmojiCodes[i], JavaScriptHelper.buildVipEmotion(vipEmojiFileName(i)));
            }
        }
        return dst;
    }

    /**
     * Uses size 0, which ImageSpan takes as ALIGN_BOTTOM.
     */
    public static SpannableString toEmojiSpannable(Resources iv, String content) {
        return toEmojiSpannableWithSize(iv, content, 0);
    }

    /**
     * Builds spans with the same backtick matcher as parseEmojiText, calling buildEmojiSpan
     * instead of buildEmotion. Unlike there, @ codes are matched only where an @ character is
     * reached, by prefix against a window of up to five characters.
     */
    public static SpannableString toEmojiSpannableWithSize(Resources iv, String content, int size) {
        char[] chars = content.toCharArray();
        int length = chars.length;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        for (int index = 0; index < length; index++) {
            char c = chars[index];
            if (c == '`') {
                if (index < length - 1) {
                    int index2 = index + 1;
                    char nextChar = chars[index2];
                    int foundEmojiIndex = -1;
                    for (int k : shortEmojiIndexes) {
                        if (nextChar == emojiChars[k]) {
                            foundEmojiIndex = k;
                            spannableStringBuilder.append(buildEmojiSpan(iv, foundEmojiIndex, size));
                            index = index2;
                            break;
                        }
                    }
                    if (foundEmojiIndex == -1) {
                        if (index < length - 2) {
                            index2++;
                            for (int k : doubleCharEmojiIndexes) {
                                if (nextChar == emojiChars[k]) {
                                    foundEmojiIndex = k;
                                    if (chars[index2] == emojiSecondChars[foundEmojiIndex]) {
                                        spannableStringBuilder.append(buildEmojiSpan(iv, foundEmojiIndex, size));
                                        index = index2;
                                        break;
                                    }
                                    foundEmojiIndex = -1;
                                }
                            }
                            if (foundEmojiIndex == -1) {
                                if (index < length - 3) {
                                    for (int k : tripleCharEmojiIndexes) {
                                        if (nextChar == emojiChars[k]) {
                                            foundEmojiIndex = k;
                                            if (chars[index2] == emojiSecondChars[foundEmojiIndex] && chars[index2 + 1] == emojiThirdChars[foundEmojiIndex]) {
                                                spannableStringBuilder.append(buildEmojiSpan(iv, foundEmojiIndex, size));
                                                index = index2 + 1;
                                                break;
                                            }
                                            foundEmojiIndex = -1;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // an unmatched backtick is kept once as plain text
                    if (foundEmojiIndex == -1) {
                        spannableStringBuilder.append(c);
                    }
                } else {
                    spannableStringBuilder.append(c);
                }
            } else if (c == '@') {
                // The window is the length of the longest @ code. Near the end it is clipped to
                // the remaining text: for example, length 3 and index 1 give substring(1, 3).
                int maxLength = 5;
                if (index + maxLength >= length) {
                    maxLength = length - index;
                }
                String str = content.substring(index, index + maxLength);
                for (int i = 0; i < vipEmojiCodes.length; i++) {
                    // A code matches only at the start of the window, and the first in array order
                    // wins. The loop's own increment supplies the last skipped character, so a
                    // two-character code advances index by one here.
                    if (str.indexOf(vipEmojiCodes[i]) == 0) {
                        spannableStringBuilder.append(buildVipEmojiSpan(iv, i, size));
                        index += vipEmojiCodes[i].length() - 1;
                        break;
                    } else if (i == vipEmojiCodes.length - 1) {
                        spannableStringBuilder.append(c);
                    }
                }
            } else {
                spannableStringBuilder.append(c);
            }
        }
        return SpannableString.valueOf(spannableStringBuilder);
    }

}
