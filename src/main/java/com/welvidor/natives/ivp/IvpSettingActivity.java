/*
 * Runs the account settings screen: it shows the user's profile (avatar, nickname, gender, masked
 * mobile, app version) and lets the user change it, toggle several server-side privacy switches,
 * check for updates and log out. Launch extras fill the profile fields, and onCreate then builds
 * views, attaches listeners and renders them, but only for a logged-in uid. Edits go through other
 * activities or network calls, and results come back through onActivityResult or observer
 * callbacks that update the shared fields and rows. Avatar changes go through a pick or capture
 * step, then a square crop, then an upload, linked by request codes and the timestamped
 * photo_filename.
 */
package com.welvidor.natives.ivp;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.util.UserSession;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.account.AccountManagerActivity;
import com.welvidor.natives.ivp.common.bean.UploadImgResponse;
import com.welvidor.natives.ivp.common.bean.response.MysteryResponse;
import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.push.Push;
import com.welvidor.natives.ivp.push.PushIdManager;
import com.welvidor.natives.ivp.setting.AboutActivity;
import com.welvidor.natives.ivp.setting.FeedbackActivity;
import com.welvidor.natives.ivp.widget.CommonItem;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.yalantis.ucrop.UCrop;

import app.dialog.CustomAlertDialog;
import app.account.DeleteAccountDialogsKt;
import app.api.AudioApiManager;
import app.api.LiveApi;
import app.api.ShowApi;
import app.core.Logger2;
import app.core.Logger3;
import app.core.ToastUtil;
import app.net.mapper.ResponseCodeMapper;
import app.network2.ErrorHandlingObserver;
import app.util2.AccountDao;
import app.util2.AppConfig;
import app.util2.FileUtils;
import app.util2.LevelFormatter;
import app.util2.RoomNavigator;
import app.util2.SystemUtils;
import app.util2.PrefUtils;
import base.BaseActivity;
import base.CommonData;
import api2.RequestParams;
import http.ApiFactory;
import http.RtHttpClient;
import com.tbruyelle.rxpermissions2.RxPermissions;
import click.FastClickChecker;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles plain view clicks through onClick and the billboard and conch switches through
 * onCheckedChanged, while ButterKnife routes the item rows to onViewClicked.
 */
public class IvpSettingActivity extends BaseActivity implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public static final String TAG = "IvpSettingActivity";
    /**
     * Request code for IvpEditNickActivity; its result carries the new "nickname" extra.
     */
    public static final int REQUEST_EDIT_NICKNAME = 1002;
    /**
     * Request code for the camera intent; the photo is read back from CommonData.zoneDir +
     * photo_filename rather than from the result intent.
     */
    public static final int REQUEST_CAPTURE_IMAGE = 1003;
    public static final int REQUEST_PICK_IMAGE = 1004;
    public static final String MIME_TYPE_IMAGE = "image/*";

    /**
     * Dialog ids passed to showDialog and answered in onCreateDialog.
     */
    public static final int DIALOG_UP_TO_DATE = 0;// 显示没有可用更新对话框
    public static final int DIALOG_UPDATE_AVAILABLE = 1; // 更新可用

    /**
     * Download path from the last successful update check, read when the user taps download in the
     * update dialog.
     */
    public String apkPath = "";

    public ImageView avatarView;
    @BindView(R.id.item_nick)
    public CommonItem mItemNick;
    @BindView(R.id.item_sex)
    public CommonItem mItemSex;
    @BindView(R.id.item_password)
    public CommonItem mItemPassword;
    @BindView(R.id.item_account_manager)
    public CommonItem mItemAccountManager;
    @BindView(R.id.item_delete_account)
    public CommonItem mItemDeleteAccount;

    @BindView(R.id.item_about)
    public CommonItem mItemAbout;
    @BindView(R.id.cb_mystery)
    public CheckBox mCbMystery;
    @BindView(R.id.ll_mystery)
    public LinearLayout mLlMystery;

    /**
     * Upload endpoint passed unchanged to AudioApiManager.uploadFile.
     */
    public String avatarUrl;
    public String uploadUrl;
    public String nickname = "";
    /**
     * Bound mobile number; empty means none is bound, and the bind-mobile row uses that to decide
     * whether to open the binding screen.
     */
    public String mobileNo = "";

    public TextView bindMobileText;
    public TextView bindPrizeText;
    public TextView versionText;
    public TextView divideText;
    public View checkUpdateLayout;
    public Button logoutButton;
    public CheckBox billboardCheckbox;
    public CheckBox conchCheckbox;
    /**
     * Local copies of the billboard and game-pay switches, flipped on each checkbox change and
     * saved to CommonData only after the server accepts.
     */
    public boolean mIsBillboard;
    public boolean mIsConch;
    /**
     * Camera-permission request subscription, disposed in onDestroy if still active.
     */
    public Disposable subscription;
    public RelativeLayout mRlTeenager;
    public CheckBox mCbTeenager;

    public int gender;
    public String[] genderArray;
    /**
     * Gender picked in the dialog but not yet confirmed by the server; copied into gender only on
     * success.
     */
    public int mTempGender;
    public String[] mPhotoFromArray;
    /**
     * Timestamp-based name, such as "<millis>.jpg", shared by the camera output file and the
     * "crop_" target so each screen instance writes its own pair of files.
     */
    public String photo_filename;
    /**
     * 1 shows the mystery checkbox checked and 0 unchecked; other values leave the checkbox
     * untouched in syncMysteryCheckbox.
     */
    public int hide; // 隐身状态

    @Override
    public int getLayoutId() {
        // Reads the extras as a side effect, so every call of getLayoutId also fills the profile
        // fields and the two string arrays.
        readIntentExtras();
        return R.layout.ivp_common_activity_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no positive uid the views are never looked up, so fields such as mRlTeenager stay
        // null; refreshTeenagerSetting checks for that.
        if (0 < getUid()) {
            initViews();
            initEvents();
            showProfile();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume, so returning from the teenager-mode screen shows its current
        // status.
        refreshTeenagerSetting();
    }

    private void refreshTeenagerSetting() {
        // 青少年模式入口，mRlTeenager是外面的布局，mCbTeenager是选项
        if (mRlTeenager == null) {
            return;
        }
        mRlTeenager.setVisibility(CommonData.teenagerResult ? View.VISIBLE : View.GONE);
        mCbTeenager.setChecked(CommonData.teenagerStatus);
        mRlTeenager.setOnClickListener(
                v -> RoomNavigator.openTeenagerMode(false, CommonData.teenagerStatus));
    }

    private void readIntentExtras() {
        avatarUrl = getIntent().getStringExtra("avatarUrl");
        uploadUrl = getIntent().getStringExtra("uploadUrl");
        nickname = getIntent().getStringExtra("nickname");
        mobileNo = getIntent().getStringExtra("mobileNo");
        // Missing gender defaults to 0, which getGenderText shows as empty.
        gender = getIntent().getIntExtra("gender", 0);

        genderArray = getResources().getStringArray(R.array.imi_modify_profile_sex_array);
        mPhotoFromArray = getResources().getStringArray(R.array.imi_photo_from_array);

        photo_filename = Calendar.getInstance().getTimeInMillis() + ".jpg";
    }

    /**
     * Maps gender 1 and 2 to genderArray[0] and [1], so gender 2 gives the second entry; 0 or
     * anything above 2 gives an empty string.
     */
    private String getGenderText() {
        if (gender > 0 && gender < 3) {
            return genderArray[gender - 1];
        } else {
            return "";
        }
    }

    private void initViews() {
        // Must run first: it finds checkUpdateLayout, which initEvents needs before it can attach
        // listeners.
        initVersionViews();

        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        bindMobileText = (TextView) findViewById(R.id.tv_bind_mobile);
        bindPrizeText = (TextView) findViewById(R.id.tv_bind_getprize);

        View billboardLinear = findViewById(R.id.ll_billboard);
        // The billboard row shows only when CommonData allows it and the vip2 level is at least
        // 10.
        if (CommonData.isShowBillboard() && UserSession.getVip2() >= 10) {
            billboardLinear.setVisibility(View.VISIBLE);
        } else {
            billboardLinear.setVisibility(View.GONE);
        }

        billboardCheckbox = (CheckBox) findViewById(R.id.cb_billboard);
        mIsBillboard = CommonData.getBillboardType();
        // The checkbox shows the inverse of the stored billboard type, so a stored true leaves it
        // unchecked.
        billboardCheckbox.setChecked(!mIsBillboard);

        conchCheckbox = (CheckBox) findViewById(R.id.cb_conch);
        mIsConch = CommonData.getGamePayType();
        conchCheckbox.setChecked(mIsConch);

        // 隐身状态
        hide = getCurrentUser().getHide();
        // The checkboxes are set here, before initEvents attaches listeners, so this first
        // setChecked sends no server request.
        mCbMystery.setChecked(hide == 1);

        logoutButton = (Button) findViewById(R.id.btn_login_out);

        // The password row is hidden for accounts with an openId or with no stored password.
        if (getCurrentUser().getOpenId().length() > 0 || TextUtils.isEmpty(getCurrentUser().getPassword())) {
            mItemPassword.setVisibility(View.GONE);
        } else {
            mItemPassword.setVisibility(View.VISIBLE);
        }

        mRlTeenager = findViewById(R.id.rl_teenager);
        mCbTeenager = findViewById(R.id.cb_teenager);


    }

    private void bindCheckUpdateClick() {
        checkUpdateLayout.setOnClickListener(this);
    }

    private void initVersionViews() {
        versionText = (TextView) findViewById(R.id.tv_version);
        divideText = (TextView) findViewById(R.id.tv_divide);
        checkUpdateLayout = (View) findViewById(R.id.ll_check_update);

        // The About row is hidden on that build variant.
        if (SystemUtils.isVariant1151()) {
            mItemAbout.setVisibility(View.GONE);
        }

    }

    private void initEvents() {
        findViewById(R.id.ll_avatar).setOnClickListener(this);
        findViewById(R.id.ll_bind_mobile).setOnClickListener(this);
        bindCheckUpdateClick();
        // bindCheckUpdateClick has already attached the same listener; attaching it again only
        // replaces it.
        checkUpdateLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        billboardCheckbox.setOnCheckedChangeListener(this);
        conchCheckbox.setOnCheckedChangeListener(this);

        // Only the listener is attached here; onCheckedChanged ignores this id, and the toggle
        // request comes from the @OnClick binding instead.
        mCbMystery.setOnCheckedChangeListener(this);
    }

    /**
     * Allows opening the nickname editor at most once a day: the value stored under
     * "lastEditNick-<uid>" (for uid 42 the key is "lastEditNick-42") is compared with today's date
     * as yyyy-MM-dd, and a match shows a toast instead.
     */
    private void editNickname() {
        final int uid = getUid();
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",
                Locale.getDefault());
        String today = sdf.format(calendar.getTime());
        if (today.equals(PrefUtils.getString2("lastEditNick-" + uid))) {
            showToast(R.string.imi_edit_nick_forbid);
        } else {
            Intent editNickIntent = new Intent(IvpSettingActivity.this,
                    IvpEditNickActivity.class);
            editNickIntent.putExtra("nickname", nickname);
            startActivityForResult(editNickIntent, REQUEST_EDIT_NICKNAME);
        }
    }

    /**
     * Uploads the cropped avatar with a loading indicator shown from subscribe until completion or
     * failure; on success it takes the URL the server returns as the new avatar and redisplays it.
     */
    private void uploadAvatar(File file) {
        RtHttpClient.getInstance()
                .setObservable(AudioApiManager.uploadFile(1, uploadUrl, file.getName(), file)
                        .doOnSubscribe(disposable -> showLoading())
                        .doFinally(this::hideLoading))
                .subscribe(new ErrorHandlingObserver<UploadImgResponse>() {
                    @Override
                    public void onNext(UploadImgResponse response) {
                        ToastUtil.showRes(R.string.imi_toast_modify_profile_headprotrait_ok);
                        avatarUrl = response.getUrl();
                        loadAvatar();
                    }
                });
    }

    /**
     * Shows avatarUrl and also saves it to AccountDao under the current uid, so each call keeps
     * the stored account data in step with the screen.
     */
    private void loadAvatar() {
        loadImageFromUrl(avatarView, avatarUrl, true);

        AccountDao.updateAvatar(getUid(), avatarUrl);
    }

    /**
     * Fills every profile row from the fields set in readIntentExtras; an empty mobile shows the
     * unbound label instead of a masked number.
     */
    private void showProfile() {
        loadAvatar();

        mItemNick.setDescText(nickname);
        mItemSex.setDescText(getGenderText());

        if (TextUtils.isEmpty(mobileNo)) {
            bindMobileText.setText(R.string.imi_modify_profile_unbind);
        } else {
            showMaskedMobile(mobileNo);
        }

        // 显示版本号
        showVersionText();
    }

    private void showVersionText() {
        versionText.setText(String.format(Locale.getDefault(),
                getString(R.string.imi_setting_current_version),
                SystemUtils.getVersionName(this)));
    }

    /**
     * Replaces characters 3 to 6 with "xxxx", so "12345678901" becomes "123xxxx8901"; the number
     * needs at least 3 characters for StringBuilder.replace to accept the start index. The prize
     * hint is hidden because a number is now bound.
     */
    private void showMaskedMobile(String mobile) {
        StringBuilder mobileBuilder = new StringBuilder(mobile);
        Logger2.info(TAG, "before,mMobileNo: " + mobileBuilder);
        mobileBuilder.replace(3, 7, "xxxx");
        Logger2.info(TAG, "after,mMobileNo: " + mobileBuilder);
        bindMobileText.setText(mobileBuilder);
        bindPrizeText.setVisibility(View.GONE);
    }

    private void showAvatarPickerDialog() {
        // Users who are not VIP get a toast and no picker.
        if (LevelFormatter.isNotVip(getCurrentUser().getVip())) {
            ToastUtil.show("VIP1级及以上解锁更换头像特权哦");
            return;
        }
        // The dialog is shown before setContentView so its content is set on an already created
        // window.
        final Dialog ad = new CustomAlertDialog.Builder(this).create();
        ad.show();
        View view = LayoutInflater.from(this).inflate(R.layout.ivp_common_list_popview, null);
        ListView listView = (ListView) view.findViewById(R.id.list);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.ivp_common_list_text_item, mPhotoFromArray);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            ad.dismiss();
            // Position 1 picks from the gallery; any other position takes a photo after the camera
            // permission is granted.
            if (position == 1) {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MIME_TYPE_IMAGE);
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
            } else {

                subscription = new RxPermissions(this)
                        .request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                // The photo goes to a fixed path built from photo_filename, and
                                // onActivityResult rebuilds the same path because the camera
                                // result carries no data.
                                File file = new File(CommonData.zoneDir + photo_filename);
                                Intent intent = new Intent(
                                        MediaStore.ACTION_IMAGE_CAPTURE);
                                Uri outputFileUri = FileProvider.getUriForFile(mContext,
                                        "com.smallmike.weimai" + ".fileProvider",
                                        file);
                                Logger2.debug(outputFileUri.toString());
                                intent.addFlags(
                                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                        outputFileUri);

                                startActivityForResult(intent, // 跳转到相机.
                                        REQUEST_CAPTURE_IMAGE);
                            } else {
                                ToastUtil.show("当前应用缺少必要权限");
                            }
                        });
            }
        });
        listView.setAdapter(adapter);
        ad.setContentView(view);
    }

    /**
     * Lists the genders with the current one pre-checked; picking a different entry starts a
     * server change, while picking the current one only closes the dialog.
     */
    private void showGenderDialog() {
        final Dialog ad = new CustomAlertDialog.Builder(this).create();
        ad.show();
        View view = LayoutInflater.from(this).inflate(R.layout.ivp_common_list_popview, null);
        ListView listView = (ListView) view.findViewById(R.id.list);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.ivp_common_list_checkedtext_item, genderArray);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            ad.dismiss();
            // Positions are 0-based and genders 1-based, so position 1 means gender 2.
            if (gender != position + 1) {// 性别改变了选择
                // save sex to server sync
                mTempGender = position + 1;
                requestGenderChange();
            }

        });
        listView.setAdapter(adapter);
        // Gender 1 checks row 0; gender 0 passes -1.
        listView.setItemChecked(gender - 1, true);

        ad.setContentView(view);
    }

    /**
     * 请求修改性别
     */
    private void requestGenderChange() {
        int userId = getUid();
        // Sends the pending mTempGender; gender and the row change only in onNext, so a failed
        // request leaves the old value shown.
        HashMap paramsMap = RequestParams.buildGenderParams(userId, mTempGender, 2);
        RtHttpClient.getInstance()
                .setObservable(ShowApi.fetchShowDetail(paramsMap, 1008)
                        .doOnSubscribe(disposable -> showLoading())
                        .doFinally(this::hideLoading)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject response) {
                        gender = mTempGender;
                        mItemSex.setDescText(getGenderText());
                    }
                });
    }

    /**
     * 显示没有可用的隐身卡弹框
     */
    private void showNoMysteryItemDialog() {
        // Non-cancelable, so the user has to pick the shop or cancel; touches outside are ignored
        // as well.
        Dialog popupDialog = new CustomAlertDialog.Builder(mContext).setMessage(
                "你当前没有隐身卡道具，请去商城获取吧").setCancelable(false)
                .setPositiveButton("去商城", (dialog, which) -> RoomNavigator.openMall())
                .setNegativeButton(R.string.imi_common_button_cancel,
                        (dialog, which) -> dialog.dismiss())
                .create();
        popupDialog.setCanceledOnTouchOutside(false);
        popupDialog.show();
    }

    /**
     * Asks the server for an update with the uid and channel; a "success" message means a new
     * version exists, and any other message means the app is current.
     */
    private void checkUpdate() {
        HashMap paramsMap = RequestParams.buildUpdateParams(getUid(), AppConfig.getChannel());

        RtHttpClient.getInstance()
                .setObservable(ShowApi.fetchRoomInfo(paramsMap, 1009)
                        .doOnSubscribe(disposable -> showLoading())
                        .doFinally(this::hideLoading)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject response) {
                        try {
                            // A missing key throws JSONException, which is only printed, so no
                            // dialog appears in that case.
                            String message = response.getString("message");

                            if (message.equals("success")) {
                                // Saved in a field because the download button in onCreateDialog
                                // reads it later, not from the bundle.
                                apkPath = response.getString("file_path");
                                Bundle versionBundle = new Bundle();
                                versionBundle.putString("newVersion", response.getString("show_version"));
                                versionBundle.putString("versionMessage", response.getString("version_message"));

                                // 更新可用
                                showDialog(DIALOG_UPDATE_AVAILABLE, versionBundle);
                            } else {
                                // 无新版本
                                showDialog(DIALOG_UP_TO_DATE, null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * ButterKnife routes these ids here; item_feedback and item_pack are handled even though no
     * field is bound to them.
     */
    @OnClick({R.id.item_nick, R.id.item_sex, R.id.item_password,
              R.id.item_account_manager, R.id.cb_mystery,
              R.id.item_about, R.id.item_delete_account,
              R.id.item_feedback, R.id.item_pack})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.item_feedback:
                intent = new Intent(this, FeedbackActivity.class);
                startActivity(intent);
                break;

            case R.id.item_nick:
                editNickname();
                break;
            case R.id.item_sex:
                showGenderDialog();
                break;
            case R.id.item_password:
                intent = new Intent(this, IvpModifyPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.item_account_manager:
                AccountManagerActivity.start(mContext);
                break;
            case R.id.cb_mystery:
                // The click has already flipped the checkbox locally; the request's callbacks then
                // set it from the server's hide value.
                requestMysteryToggle();
                break;
            case R.id.item_about:
                intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.item_delete_account:
                DeleteAccountDialogsKt.showDeleteAccountConfirm(this);
                break;
            case R.id.item_pack:
                intent = new Intent(IvpSettingActivity.this,
                        ExchangeCodeActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case runs only on RESULT_OK; a failed crop arrives as UCrop.RESULT_ERROR and is
        // only logged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Matches the request code used when the bind-mobile screen is started in onClick.
                case 2334:// 绑定手机成功
                    mobileNo = data.getStringExtra("mobileNo");
                    Logger2.info(TAG, "273 MobileNo: " + mobileNo);
                    showMaskedMobile(mobileNo);
                    break;
                case REQUEST_PICK_IMAGE: // 照片
                    Uri uri = data.getData();
                    startCrop(uri);
                    break;
                case REQUEST_CAPTURE_IMAGE:// 拍照
                    // Rebuilds the same file and URI that the capture intent used, from the shared
                    // photo_filename.
                    File file = new File(CommonData.zoneDir + photo_filename);
                    Uri imgUri = FileProvider.getUriForFile(mContext,
                            "com.smallmike.weimai" + ".fileProvider", file);
                    startCrop(imgUri);
                    break;
                case UCrop.REQUEST_CROP:// 剪切图片
                    Uri resultUri = UCrop.getOutput(data);
                    if (resultUri == null) {
                        return;
                    }
                    // try-with-resources closes the crop stream; any IOException, including
                    // FileNotFoundException, is printed and nothing is uploaded.
                    try (InputStream cropStream = getContentResolver()
                            .openInputStream(resultUri)) {

                        Bitmap resultBitmap = BitmapFactory.decodeStream(cropStream);
                        // The decoded bitmap is saved through FileUtils as a JPEG, and that file
                        // is uploaded.
                        File headImage = FileUtils.saveBitmapAsJpeg(mContext, "avatar.png", resultBitmap);
                        uploadAvatar(headImage);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case REQUEST_EDIT_NICKNAME:
                    // Updates only the local field and row, since the edit screen returns the
                    // accepted nickname.
                    nickname = data.getStringExtra("nickname");
                    mItemNick.setDescText(nickname);
                    break;
                default:
                    break;
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Logger3.e("crop error");
        }
    }

    /**
     * Starts UCrop with a square 1:1 frame capped at 555x555 pixels, JPEG output and black bars,
     * writing to "crop_" + photo_filename in zoneDir; the result comes back to onActivityResult as
     * UCrop.REQUEST_CROP.
     */
    private void startCrop(Uri fromUri) {
        Uri toUri = Uri.fromFile(new File(CommonData.zoneDir + "crop_" + photo_filename));
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setStatusBarColor(Color.BLACK);
        options.setToolbarColor(Color.BLACK);
        options.setToolbarWidgetColor(Color.WHITE);

        UCrop.of(fromUri, toUri)
                .withOptions(options)
                .withAspectRatio(1, 1)
                .withMaxResultSize(555, 555)
                .start(mContext);
    }

    @Override
    public Dialog onCreateDialog(int id, Bundle bundle) {
        Dialog dialog = null;
        switch (id) {
            case DIALOG_UP_TO_DATE:
                dialog = new CustomAlertDialog.Builder(this)
                        .setTitle(R.string.imi_setting_update_no_title)
                        .setMessage(R.string.imi_setting_update_no_msg)
                        .setPositiveButton(R.string.imi_common_button_ok,
                                (dialog12, which) -> removeDialog(DIALOG_UP_TO_DATE)).create();

                dialog.setOnCancelListener(dialog1 -> removeDialog(DIALOG_UP_TO_DATE));
                break;

            case DIALOG_UPDATE_AVAILABLE:
                // bundle comes from checkUpdate; this case needs the "newVersion" and
                // "versionMessage" keys.
                dialog = new CustomAlertDialog.Builder(this)
                        .setTitle(getString(R.string.imi_setting_update_title,
                                bundle.getString("newVersion")))
                        .setMessage(getString(R.string.imi_setting_update_msg,
                                bundle.getString("versionMessage")))
                        .setPositiveButton(R.string.imi_common_button_download,
                                (dialog13, which) -> {
                                    removeDialog(DIALOG_UPDATE_AVAILABLE);
                                    // Uses the apkPath saved by the last successful check.
                                    SystemUtils.startDownload(this, apkPath);
                                })
                        .setNegativeButton(R.string.imi_common_button_cancel,
                                (dialog14, which) -> removeDialog(DIALOG_UPDATE_AVAILABLE))
                        .create();

                dialog.setOnCancelListener(
                        dialog15 -> removeDialog(DIALOG_UPDATE_AVAILABLE));
                break;
        }

        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending permission request whose callback would otherwise start the camera after
        // the screen is gone.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_check_update:
                checkUpdate();
                break;
            case R.id.ll_avatar:
                showAvatarPickerDialog();
                break;
            case R.id.ll_bind_mobile:
                // Any non-empty number counts as bound and only shows a toast; otherwise the bind
                // screen opens and its result arrives under request code 2334.
                if (!mobileNo.equalsIgnoreCase("")) {
                    showToast(R.string.imi_modify_profile_binded);
                } else {
                    Intent bindIntent = new Intent(mContext,
                            IvpBindMobileActivity.class);
                    bindIntent.putExtra("mobile", mobileNo);
                    startActivityForResult(bindIntent, 2334);
                }
                break;
            case R.id.btn_login_out:
                // Logout clears the stored login, unregisters push, clears the push id and resets
                // the fast-click guard before the screen finishes.
                CommonData.clearLoginData();

                // 解注册pushId
                Push.getInstance().unInit(this);

                PushIdManager.INSTANCE.clearPushId();
                FastClickChecker.reset();

                // doLogin runs only for that fromType; in every case the screen then finishes.
                if (AppConfig.fromType == 1145) {
                    doLogin();
                }

                finish();


                break;

            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton btn, boolean b) {
        if (btn.getId() == R.id.cb_billboard) {
            // Flips the local flag before the request, then sends refuseView as 0 when the flag is
            // true and 1 when it is false; for example, a stored false flips to true and sends 0.
            mIsBillboard = !mIsBillboard;
            int refuseView = mIsBillboard ? 0 : 1;


            RtHttpClient.getInstance()
                    .setObservable(LiveApi.fetchRoomSettings(
                            RequestParams.buildRefuseParams(getUid(), 1, refuseView), 2387)
                            .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                    .subscribe(new ErrorHandlingObserver() {
                        @Override
                        public void onNext(Object o) {
                            ToastUtil.showInContext(mContext,
                                    getString(R.string.imi_toast_modify_setting_switch));

                            // The flag is saved only after the server accepts, so CommonData keeps
                            // the old value if the request fails.
                            CommonData.saveBillboardType(mIsBillboard);
                        }
                    });
        } else if (btn.getId() == R.id.cb_conch) {
            // Same scheme as the billboard switch: a true flag sends refuseGame 0 and a false flag
            // sends 1, with a different type argument in the params.
            mIsConch = !mIsConch;
            int refuseGame = mIsConch ? 0 : 1;

            RtHttpClient.getInstance()
                    .setObservable(LiveApi.fetchRoomSettings(
                            RequestParams.buildRefuseParams(getUid(), 0, refuseGame), 2387)
                            .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                    .subscribe(new ErrorHandlingObserver() {
                        @Override
                        public void onNext(Object o) {
                            ToastUtil.showInContext(mContext,
                                    getString(R.string.imi_toast_modify_setting_switch));

                            CommonData.saveGamePayType(mIsConch);
                        }
                    });
        }
    }

    /**
     * 隐身切换请求
     */
    private void requestMysteryToggle() {
        // The request sends no current state, so the server decides the new hide value;
        // ResponseCodeMapper maps the raw response before the observer gets it, and the
        // subscription stops at DESTROY.
        ApiFactory.getSecureApi()
                .getMystery(2426, ApiFactory.buildRequestBody(RequestParams.buildMysteryParams()))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .flatMap(new ResponseCodeMapper<>())
                .subscribe(new ErrorHandlingObserver<MysteryResponse>() {
                    @Override
                    public void onNext(MysteryResponse response) {
                        hide = response.getHide();
                        // All three callbacks end in a sync, so the checkbox always follows hide
                        // rather than the local click; on failure hide is unchanged and the box
                        // reverts.
                        syncMysteryCheckbox();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        syncMysteryCheckbox();

                        Logger3.i(e.getMessage());
                    }

                    @Override
                    public void onResultError(ApiException throwable) {
                        syncMysteryCheckbox();
                        // Code 501 opens the shop dialog instead of the default error handling.
                        if (throwable.getCode() == 501) {
                            // 显示没有隐身卡弹框
                            showNoMysteryItemDialog();
                        } else {
                            super.onResultError(throwable);
                        }
                    }
                });
    }

    /**
     * Writes the value to both the checkbox and UserSession; values other than 0 and 1 change
     * neither.
     */
    private void syncMysteryCheckbox() {
        if (hide == 0) {
            mCbMystery.setChecked(false);
            UserSession.updateHide(0);
        } else if (hide == 1) {
            mCbMystery.setChecked(true);
            UserSession.updateHide(1);
        }
    }
}
