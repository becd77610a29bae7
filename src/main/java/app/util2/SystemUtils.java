/*
 * Static Android helpers with no shared state beyond the TAG constant and reads of the shared
 * AppConfig.fromType value. They cover device and OS checks, APK download queuing, time and date
 * wording, rank-highlight text, and package, memory and keyboard queries. enqueueDownload asks
 * getApkDownloadDir for a target folder, hands the request to the system DownloadManager, and
 * records the download id against the file name in SharedPreferences. The time helpers first
 * truncate both instants to whole days and only fall back to hour and minute arithmetic when those
 * days match.
 */
package app.util2;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.welvidor.natives.ivp.sdk.R;

import java.io.File;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

import app.core.Logger2;
import app.core.StorageUtils;
import app.core.ToastUtil;

public class SystemUtils {

	public static final String TAG = "SystemUtils";

	/**
	 * Uses Build.MANUFACTURER with an exact match after trimming and upper-casing, so "Huawei "
	 * matches but a longer name does not.
	 */
	public static boolean isHuawei() {
		String deviceBrand = Build.MANUFACTURER;
		deviceBrand = deviceBrand.trim().toUpperCase();
		return "HUAWEI".equals(deviceBrand);
	}

	/**
	 * Checks Build.BRAND, not MANUFACTURER, by substring, so any brand containing OPPO counts. It
	 * logs only on a match.
	 */
	public static boolean isOppo() {
		String deviceBrand = Build.BRAND;

		deviceBrand = deviceBrand.trim().toUpperCase();

		if (deviceBrand.contains("OPPO")) {
			Logger2.debug("device brand", "OPPO");
			return true;
		}

		return false;
	}

	/**
	 * OPPO is tested before VIVO, so a brand containing both logs only OPPO.
	 */
	public static boolean isOppoOrVivo() {
		String deviceBrand = Build.BRAND;

		deviceBrand = deviceBrand.trim().toUpperCase();

		if (deviceBrand.contains("OPPO")) {
			Logger2.debug("device brand", "OPPO");
			return true;
		}
		if (deviceBrand.contains("VIVO")) {
			Logger2.debug("device brand", "VIVO");
			return true;
		}

		return false;
	}

	/**
	 *
	 * @param version eg 530
	 * @param strings "5.3.8"
	 */
	public static boolean isVersionBelow(int version, String strings) {
		// Packs "a.b.c" as a*100 + b*10 + c: "5.3.8" gives 538, and version 530 < 538 returns
		// true. This weighting assumes the second and third parts are single digits. Null text,
		// fewer than three parts or non-numeric parts throw inside the try and leave the result
		// false.
		boolean isBelow = false;
		try {
			String[] temps = strings.split("\\.");
			int currentH5 = Integer.parseInt(temps[0]) * 100 + Integer.parseInt(temps[1]) * 10 + Integer.parseInt(temps[2]);
			if (version < currentH5) {
				isBelow = true;
			}
		} catch (Exception e) {

		}
		return isBelow;
	}

	public static boolean isOldOppoOrVivo() {
		// Only pre-Nougat (API below 24) OPPO or vivo devices qualify.
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.N && isOppoOrVivo();
	}

	/**
	 * 公用的下载路径
	 */
	public static File getApkDownloadDir(Context ctx) {
		// Prefers the app's external files dir when storage is writable and that dir exists,
		// otherwise files/apk/ under internal storage. apkPath is filled only on the internal
		// path, so the log shows an empty path when the external dir is used. The mkdirs result is
		// not checked.
		String apkPath;
		File parentFile = null;
		if (StorageUtils.isExternalStorageWritable()) {
			parentFile = ctx.getExternalFilesDir(null);
			if (parentFile == null) {
				apkPath = ctx.getFilesDir().getAbsolutePath() + "/apk/";
				parentFile = new File(apkPath);
			} else {
				apkPath = "";
			}
		} else {
			apkPath = ctx.getFilesDir().getAbsolutePath() + "/apk/";
			parentFile = new File(apkPath);
		}
		if (!parentFile.exists()) {
			parentFile.mkdirs();
		}
		Logger2.info(TAG, "produceDownloadPath: " + apkPath);
		return parentFile;
	}

	public static void showKeyboard(Context activity, View view) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, 0);
	}

	public static void startDownload(Context ctx, String strUrl) {
		// The download id from enqueueDownload is discarded here.
		enqueueDownload(ctx, strUrl);
	}


	public static boolean isOsVersionBelowTen() {

		// 读取android版本
		String strVersion = android.os.Build.VERSION.RELEASE;
		// 只保留"主版本.次版本"部分
		strVersion = strVersion.replaceAll("(\\d+[.]\\d+)(.*)", "$1");
		// 设置为double类型, 方便比较
		double osVersion = Double.parseDouble(strVersion);

		Logger2.info("osVersion: " + osVersion);

		return osVersion < 10;
	}

	/**
	 * 判断某个包名是否安装
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {
		// Null or empty names return false without querying the PackageManager, and
		// NameNotFoundException also means not installed.
		if (packageName == null || "".equals(packageName)) {
			return false;
		}
		try {
			context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}


	/**
	 * 将时间戳格式化为 如“2018-08-13”
	 *
	 * @param timestamp 时间戳
	 */
	public static String formatTimestampDate(String timestamp) {
		// The string must be epoch milliseconds; non-numeric text throws NumberFormatException.
		// The date uses the default locale and time zone.
		long time = Long.parseLong(timestamp);
		Date date = new Date(time);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		return sdf.format(date);
	}

	/**
	 * Returns the DownloadManager id, or 0 when the folder is null or any step throws.
	 */
	public static long enqueueDownload(Context ctx, String strUrl) {
		Logger2.info(TAG, "downloadVersion, url = " + strUrl);

		try {
			DownloadManager manager = (DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE);
			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(strUrl));

			//设置在什么网络情况下进行下载
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			request.setVisibleInDownloadsUi(true);

			// 获取apk文件名
			String apkName = strUrl.substring(strUrl.lastIndexOf("/") + 1);
			request.setTitle(apkName);

			// 设置apk文件存放目录
			File apkDownloadDir = SystemUtils.getApkDownloadDir(ctx);
			if (apkDownloadDir == null) {
				ToastUtil.show(R.string.imi_toast_sdcard_error);
				return 0L;
			}
			request.setDestinationUri(Uri.fromFile(new File(apkDownloadDir.getAbsolutePath(), apkName)));
			long downloadId = manager.enqueue(request);
			// Stores id to file name in the "downLoadList" preferences so the file can be found
			// later by download id. commit writes synchronously before returning.
			SharedPreferences sp = ctx.getSharedPreferences("downLoadList", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString(String.valueOf(downloadId), apkName);
			editor.commit();

			return downloadId;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Uses default-locale grouping and at most three fraction digits by default, e.g. 1234567.5
	 * gives "1,234,567.5" in a US locale.
	 */
	public static String formatNumber(double number) {
		return NumberFormat.getInstance().format(number);
	}

	public static String generateUuid() {
		return UUID.randomUUID().toString();
	}

	public static String formatNow() {
		Calendar calendar = Calendar.getInstance();
		// Month without padding and 24-hour time, e.g. "3-05 14:07". Uses the default locale.
		SimpleDateFormat sdf = new SimpleDateFormat("M-dd HH:mm");
		return sdf.format(calendar.getTime());
	}

	/**
	 * Draws the top (1 - ratio) of the image desaturated and the bottom ratio in color. With
	 * height 100 and ratio 0.3, rows 0–70 are gray and 70–100 keep their color. Ratio 0 gives an
	 * all-gray image and 1 gives all color. The decoded source is recycled, and only the new
	 * bitmap is returned.
	 */
	public static Bitmap toGrayscaleBitmap(Context context, int drawableId, double ratio) {
		Bitmap srcBmp = BitmapFactory.decodeResource(context.getResources(), drawableId);
		Bitmap bmpGrayscale = Bitmap.createBitmap(srcBmp.getWidth(), srcBmp.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmpGrayscale);
		Paint paint = new Paint();

		ColorMatrix colorMatrix = new ColorMatrix();
		colorMatrix.setSaturation(0);
		ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);
		paint.setColorFilter(colorMatrixFilter);
		Rect rect1 = new Rect(0, 0, srcBmp.getWidth(), (int) (srcBmp.getHeight() * (1 - ratio)));
		canvas.drawBitmap(srcBmp, rect1, rect1, paint);
		// A fresh Paint without the saturation filter, so the lower band keeps its original
		// colors.
		paint = new Paint();
		Rect rect2 = new Rect(0, (int) (srcBmp.getHeight() * (1 - ratio)), srcBmp.getWidth(), srcBmp.getHeight());
		canvas.drawBitmap(srcBmp, rect2, rect2, paint);

		srcBmp.recycle();

		return bmpGrayscale;
	}

	/**
	 * Whole-day difference first, computed on the dates truncated to midnight. Past 23:50
	 * yesterday against 00:10 today gives "1" plus the days-ago text, even though only 20 minutes
	 * passed. Same-day or future times fall through to the minute logic.
	 */
	public static String formatRelativeTime(Context context, long longTime) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

		Calendar thenCalendar = Calendar.getInstance();
		Calendar nowCalendar = Calendar.getInstance();
		thenCalendar.setTimeInMillis(longTime);
		nowCalendar.setTimeInMillis(System.currentTimeMillis());
		try {
			Date thenDate = sdf.parse(sdf.format(new Date(longTime)));
			Date nowDate = sdf.parse(sdf.format(new Date()));
			//两个时间都只保留到日期, 即当天 00:00:00.000
			long dTime = nowDate.getTime() - thenDate.getTime();
			long dateInterVal = dTime / (1000 * 60 * 60 * 24);
			if (dateInterVal >= 1) {
				return dateInterVal + context.getString(R.string.imi_days_ago);
			} else {
				//同一天的，不做处理了，交给剩余的算法处理
				nowCalendar.setTimeInMillis(System.currentTimeMillis());
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm", Locale.getDefault());
		// Formats the original instant as HH:mm. This is shown when an hour or more separates the
		// two times on the same day.
		String str = sdf1.format(longTime);
		// 时间差
		long diff = nowCalendar.getTimeInMillis() - thenCalendar.getTimeInMillis();
		long day = diff / (1000 * 60 * 60 * 24);
		long hour = (diff % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
		long minute = (diff % (1000 * 60 * 60)) / (1000 * 60);
		long sec = (diff % (1000 * 60)) / 1000;
		if (hour > 0) {
			return str;
		}

		// Because minute is the remainder within an hour, it ranges 0–59 here. 20 minutes gives
		// the half-hour text, and 45 minutes gives the hour text.
		if (sec >= 0 && minute <= 15) {
			//时间相差15min内
			if (minute < 1) {
				return context.getString(R.string.imi_1_minite_ago);
			} else {
				return minute + context.getString(R.string.imi_minites_ago);
			}
		} else if (minute > 15 && minute <= 30) {
			return context.getString(R.string.imi_half_hour);
		} else if (minute > 30 && minute <= 60) {
			return context.getString(R.string.imi_hour);
		} else if (minute > 60) {
			return hour + ":" + minute;
		}

		return "";
	}

	/**
	 * Both dates are truncated to midnight. The day gap is bucketed as ≥365 (year), ≥30 (month),
	 * ≥3, 2 and 1 days, with everything else, future dates included, reported as today. The parsed
	 * string must be "yyyy-MM-dd", otherwise the result is "". min is computed only for the log.
	 */
	public static String describeDateAgo(Activity activity, String dateString) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

		Date thenDate;
		try {
			thenDate = sdf.parse(dateString);
			Date nowDate = sdf.parse(sdf.format(new Date()));

			Logger2.info(TAG, "targetDate=" + thenDate.getTime() + "   today=" + nowDate.getTime());

			long day = (nowDate.getTime() - thenDate.getTime()) / (24 * 60 * 60 * 1000);
			long min = (nowDate.getTime() - thenDate.getTime()) % (60 * 60 * 1000) / (60 * 1000);
			Logger2.info(TAG, "dValue=" + min);

			if (day >= 365) {
				return activity.getString(R.string.imi_lastyear);
			}
			if (day >= 30) {
				return activity.getString(R.string.imi_lastmonth);

			}
			if (day >= 3) {
				return activity.getString(R.string.imi_3_days_ago);
			}
			if (day >= 2) {
				return activity.getString(R.string.imi_2_days_ago);
			}
			if (day >= 1) {
				return activity.getString(R.string.imi_1_days_ago);
			}
			return activity.getString(R.string.imi_today);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * Type 0–3 selects the hour, day, week or month strings, and any other type returns null.
	 * rankings[0] is the current rank and rankings[1], when present, the next-period rank.
	 */
	public static SpannableStringBuilder buildHonorText(Context context, int type, int[] rankings) {
		if (rankings == null || rankings.length < 1) {
			return null;
		}

		String str = "";
		ForegroundColorSpan fontColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.imi_half_red));
		SpannableStringBuilder builder = null;
		switch (type) {
			case 0: {
				int curRank;
				int nextHourRank = 0;
				if (rankings.length > 1) {
					curRank = rankings[0];
					nextHourRank = rankings[1];
					str = context.getString(R.string.imi_chatroom_honor_hour_0) + curRank + context
							.getString(R.string.imi_chatroom_honor_hour_3, nextHourRank);
				} else {
					curRank = rankings[0];
					if (curRank < 4) {
						str = context.getString(R.string.imi_chatroom_honor_hour_0) + curRank + context
								.getString(R.string.imi_chatroom_honor_hour_1);
					} else if (curRank >= 4 && curRank < 11) {
						str = context.getString(R.string.imi_chatroom_honor_hour_0) + curRank + context
								.getString(R.string.imi_chatroom_honor_hour_2);
					} else if (curRank > 20) {
						str = context.getString(R.string.imi_chatroom_honor_hour_4);
					}
				}
				builder = new SpannableStringBuilder(str);
				// The span offsets are fixed character positions. They assume the type 0 prefix
				// string is 9 characters long, so rank 5 colours offsets 9–10 and rank 10 colours
				// 9–11. A shorter resource text would shift the highlight or throw
				// IndexOutOfBoundsException.
				if (curRank < 10) {
					//1
					builder.setSpan(fontColorSpan, 9, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				} else if (curRank == 10) {
					//10
					builder.setSpan(fontColorSpan, 9, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				} else if (curRank >= 11 && curRank < 21 && rankings.length > 1) {
					builder.setSpan(fontColorSpan, 9, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					int len = String.valueOf(nextHourRank).length();
					// A span object already attached is only moved by another setSpan, so a second
					// instance is needed to colour both numbers. Offset 17 assumes the text
					// between them has a fixed length.
					fontColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.imi_half_red));
					builder.setSpan(fontColorSpan, 17, 17 + len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				}
			}
			break;
			case 1: {
				int curRank;
				int nextDayRank = 0;
				if (rankings.length > 1) {
					curRank = rankings[0];
					nextDayRank = rankings[1];
					str = context.getString(R.string.imi_chatroom_honor_day_0) + curRank + context
							.getString(R.string.imi_chatroom_honor_day_3, nextDayRank);
				} else {
					curRank = rankings[0];
					if (curRank < 4) {
						str = context.getString(R.string.imi_chatroom_honor_day_0) + curRank + context
								.getString(R.string.imi_chatroom_honor_day_1);
					} else if (curRank >= 4 && curRank < 11) {
						str = context.getString(R.string.imi_chatroom_honor_day_0) + curRank + context
								.getString(R.string.imi_chatroom_honor_day_2);
					} else if (curRank > 20) {
						str = context.getString(R.string.imi_chatroom_honor_day_4);
					}

				}
				builder = new SpannableStringBuilder(str);
				// The day and week strings use an 8-character prefix, so the highlight starts at
				// offset 8 instead of 9.
				if (curRank < 10) {
					//1
					builder.setSpan(fontColorSpan, 8, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				} else if (curRank == 10) {
					//10
					builder.setSpan(fontColorSpan, 8, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				} else if (curRank >= 11 && curRank < 21 && rankings.length > 1) {
					builder.setSpan(fontColorSpan, 8, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					int len = String.valueOf(nextDayRank).length();
					fontColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.imi_half_red));
					builder.setSpan(fontColorSpan, 16, 16 + len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				}
			}
			break;
			case 2: {
				int curRank;
				int nextWeekRank = 0;
				if (rankings.length > 1) {
					curRank = rankings[0];
					nextWeekRank = rankings[1];
					str = context.getString(R.string.imi_chatroom_honor_week_0) + curRank + context
							.getString(R.string.imi_chatroom_honor_week_3, nextWeekRank);
				} else {
					curRank = rankings[0];
					if (curRank < 4) {
						str = context.getString(R.string.imi_chatroom_honor_week_0) + curRank + context
								.getString(R.string.imi_chatroom_honor_week_1);
					} else if (curRank >= 4 && curRank < 11) {
						str = context.getString(R.string.imi_chatroom_honor_week_0) + curRank + context
								.getString(R.string.imi_chatroom_honor_week_2);
					} else if (curRank > 20) {
						str = context.getString(R.string.imi_chatroom_honor_week_4);
					}
				}
				builder = new SpannableStringBuilder(str);
				if (curRank < 10) {
					//1
					builder.setSpan(fontColorSpan, 8, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				} else if (curRank == 10) {
					//10
					builder.setSpan(fontColorSpan, 8, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				} else if (curRank >= 11 && curRank < 21 && rankings.length > 1) {
					builder.setSpan(fontColorSpan, 8, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					int len = String.valueOf(nextWeekRank).length();
					fontColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.imi_half_red));
					builder.setSpan(fontColorSpan, 16, 16 + len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				}
			}
			break;
			case 3: {
				int curRank;
				if (rankings.length > 1) {
					curRank = rankings[0];
					int nextMonthRank = rankings[1];
					// With two entries the month text uses month_2 and does not include
					// rankings[1].
					str = context.getString(R.string.imi_chatroom_honor_month_0) + curRank + context
							.getString(R.string.imi_chatroom_honor_month_2);
				} else {
					curRank = rankings[0];
					if (curRank < 4) {
						str = context.getString(R.string.imi_chatroom_honor_month_0) + curRank + context
								.getString(R.string.imi_chatroom_honor_month_1);
					} else if (curRank >= 4 && curRank < 11) {
						str = context.getString(R.string.imi_chatroom_honor_month_0) + curRank + context
								.getString(R.string.imi_chatroom_honor_month_2);
					} else if (curRank > 20) {
						str = context.getString(R.string.imi_chatroom_honor_month_4);
					}
				}
				builder = new SpannableStringBuilder(str);
				// The highlight length follows the digit count of the rank, e.g. rank 7 colours
				// 8–9 and rank 15 colours 8–10.
				if (curRank < 21 && (rankings.length > 1 || curRank < 11)) {
					builder.setSpan(fontColorSpan, 8, 8 + String.valueOf(curRank).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				}
			}
			break;
		}

		return builder;
	}

	public static String randomGuideText(Context context) {
		// nextInt() % 3 lies in -2..2. Negating the negative values maps it to 0..2, so the string
		// array must hold at least three entries.
		int newRandom = new Random().nextInt() % 3;
		if (newRandom < 0) {
			newRandom = newRandom * -1;
		}
		String[] array = context.getResources().getStringArray(R.array.imi_new_guide_array);
		return array[newRandom];
	}

	public static String getDeviceInfo() {
		return Build.MANUFACTURER + "-" + Build.BRAND + "-" + Build.MODEL;
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public static boolean hasOnlyZoneFlag(Context ctx) {
		ApplicationInfo appInfo = null;
		try {
			appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// getBoolean returns false when the ONLY_ZONE_1 key is absent.
		return appInfo != null && appInfo.metaData.getBoolean("ONLY_ZONE_1");
	}

	public static String getVersionName(Context ctx) {
		PackageManager manager = ctx.getPackageManager();
		String name;
		try {
			PackageInfo info = manager.getPackageInfo(ctx.getPackageName(), 0);
			name = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Falls back to "" when the app's own package cannot be resolved.
			name = "";
			e.printStackTrace();
		}

		return name;
	}

	public static String shortenText(String str) {
		// Keeps the first 6 characters and adds "..", so "abcdefgh" becomes "abcdef..", while
		// texts of 6 characters or fewer are unchanged.
		return truncate(str, 6);
	}

	public static String truncate(String str, int length) {
		// A null str throws NullPointerException.
		if (str.length() > length) {
			str = str.substring(0, length) + "..";
		}

		return str;
	}

	public static long getTotalMemory(Context ctx) {
		ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(info);

		// Total device RAM in bytes, as reported by ActivityManager.
		return info.totalMem;
	}

	public static int getVersionCode(Activity ctx) {
		PackageManager manager = ctx.getPackageManager();
		int code;
		try {
			PackageInfo info = manager.getPackageInfo(ctx.getPackageName(), 0);
			code = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// Falls back to 0 when the app's own package cannot be resolved.
			code = 0;
			e.printStackTrace();
		}

		return code;
	}

	public static boolean isVariant1181() {
		// Compares the shared AppConfig.fromType against a single value. The same field also
		// drives the two other variant checks.
		return AppConfig.fromType == 1181;
	}

	public static boolean isVariant1151() {
		return AppConfig.fromType == 1151;
	}

	public static void hideKeyboard(Context activity, View view) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// HIDE_NOT_ALWAYS leaves the keyboard up if it was shown forcibly. The view must be
		// attached, since its window token identifies the window.
		imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public static boolean isVariantInList() {

		// True for exactly these five fromType values.
		return AppConfig.fromType == 1149
				|| AppConfig.fromType == 1145
				|| AppConfig.fromType == 1151
				|| AppConfig.fromType == 1136
				|| AppConfig.fromType == 1170;
	}

	/**
	 * Only a process whose name equals the package name and whose importance is
	 * IMPORTANCE_FOREGROUND counts. Other processes of the app, and a null process list, give
	 * false.
	 */
	public static boolean isAppInForeground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = context.getPackageName();
		List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
		if (runningAppProcesses == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
			if (info.processName.equals(packageName) && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	public static boolean isMobileDataFast(Context context) {
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Lists the 3G and LTE network types as fast. GPRS, EDGE, unknown and any unlisted type
		// fall to default and return false.
		switch (manager.getNetworkType()) {
			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
			case TelephonyManager.NETWORK_TYPE_LTE:
			case TelephonyManager.NETWORK_TYPE_EHRPD:
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				return true;
			default:
				return false;
		}
	}
}
