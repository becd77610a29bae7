/*
 * Collects the first step of an identity certification form: a name, the qqItem number, an
 * 18-character ID number and three ID photos (hand-held, front, back). On view setup it fetches
 * previously saved step data into requestBean and fills the form. A photo tap records the target
 * slot in photoType and opens a gallery/camera chooser. The activity result uploads the image, and
 * onUploaded writes the returned URL into requestBean for that slot. Submitting validates the
 * fields, copies them into requestBean, derives a balance on the host activity from the ID number
 * and posts requestBean; success moves the activity to step 2.
 */
package app.certification;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.welvidor.natives.ivp.common.bean.UploadImgResponse;
import com.welvidor.natives.ivp.common.bean.certification.Step1RequestBean;
import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.mainpage.found.child.IvpCertificationActivity;
import com.welvidor.natives.ivp.mainpage.widget.FindItemLayout;
import com.welvidor.natives.ivp.mainpage.widget.IdCardItem;
import com.welvidor.rongim.R;
import com.trello.rxlifecycle3.android.FragmentEvent;

import base.BaseFragment;
import base.CommonData;

import java.io.File;
import java.util.Locale;

import http.RtHttpClient;

import io.reactivex.disposables.Disposable;

import app.api.LiveApi;
import app.core.Logger2;
import app.core.ToastUtil;
import app.dialog.CustomAlertDialog;
import app.dalnelin.BitmapHelper;
import app.network2.ErrorHandlingObserver;
import api2.RequestParams;
import app.util2.ClipboardHelper;
import app.util2.ImageUploader;
import app.util2.ValidationUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import upload.UploadCallback;

import com.bumptech.glide.Glide;

/**
 * Step one.
 */
public class CertificationStep1Fragment extends BaseFragment implements UploadCallback, View.OnClickListener {
    public static final String TAG = "CertificationStep1Fragment";
    // photoType
    public static final int HAND_PHOTO_TYPE = 1;
    /**
     * Together with HAND_PHOTO_TYPE these are the values of photoType, which select the IdCardItem
     * and the requestBean photo field that onUploaded updates.
     */
    public static final int FRONT_PHOTO_TYPE = 2;
    public static final int BACK_PHOTO_TYPE = 3;

    public Button nextButton;
    public FindItemLayout nameItem;
    public FindItemLayout qqItem;
    public FindItemLayout idNumItem;
    public IdCardItem handPhotoItem;
    public IdCardItem frontPhotoItem;
    public IdCardItem backPhotoItem;

    /**
     * Form state sent on submit. loadStepData replaces it wholesale, its photo fields hold upload
     * URLs rather than display URLs, and the delete listeners reset them to empty.
     */
    public Step1RequestBean requestBean;
    /**
     * Set in onAttach by casting the context, so this fragment can only be attached to an
     * IvpCertificationActivity; any other host throws ClassCastException.
     */
    public IvpCertificationActivity activity;

    /**
     * Generated when the camera option is chosen and passed to the uploader for both gallery and
     * camera results.
     */
    public String photoFileName;
    /**
     * Written by a photo tap before the picker opens and read later in onUploaded, so a newer tap
     * changes which slot a pending upload fills.
     */
    public int photoType;
    /**
     * Holds the camera-permission subscription so onDestroy can dispose it if it is still pending.
     */
    public Disposable uploadDisposable;

    @Override
    public int getLayoutId2() {
        return com.smallmike.weimai.R.layout.ivp_fragment_step1;
    }

    @Override
    public void initViews(View view) {
        // A fresh bean gives checkInput and the delete listeners a target before loadStepData's
        // response arrives.
        requestBean = new Step1RequestBean();

        nextButton = (Button) view.findViewById(com.smallmike.weimai.R.id.step1_btn_next);

        nameItem = (FindItemLayout) view.findViewById(com.smallmike.weimai.R.id.step1_name);
        qqItem = (FindItemLayout) view.findViewById(com.smallmike.weimai.R.id.step1_qq);
        idNumItem = (FindItemLayout) view.findViewById(com.smallmike.weimai.R.id.step1_num);

        handPhotoItem = (IdCardItem) view.findViewById(com.smallmike.weimai.R.id.step1_hand);
        frontPhotoItem = (IdCardItem) view.findViewById(com.smallmike.weimai.R.id.step1_front);
        backPhotoItem = (IdCardItem) view.findViewById(com.smallmike.weimai.R.id.step1_background);

        qqItem.getDetailEt().setInputType(InputType.TYPE_CLASS_PHONE); // QQ画数字键盘，不弹出全键盘
    }

    @Override
    public void initEvent() {
        nextButton.setOnClickListener(this);
        nameItem.setOnClickListener(this);
        qqItem.setOnClickListener(this);
        idNumItem.setOnClickListener(this);

        handPhotoItem.setOnClickListener(this);
        frontPhotoItem.setOnClickListener(this);
        backPhotoItem.setOnClickListener(this);

        // Replaces the fragment listener set just above, so tapping this item opens the picker
        // instead of reaching onClick.
        handPhotoItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoType = HAND_PHOTO_TYPE;
                showPhotoPicker(activity, CertificationStep1Fragment.this);
            }
        });

        // Registered through setIvClickListener, unlike the other two items; the whole-item
        // listener set above still goes to onClick, whose switch has no case for this id.
        frontPhotoItem.setIvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoType = FRONT_PHOTO_TYPE;
                showPhotoPicker(activity, CertificationStep1Fragment.this);
            }
        });

        backPhotoItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoType = BACK_PHOTO_TYPE;
                showPhotoPicker(activity, CertificationStep1Fragment.this);
            }
        });

        // Delete only clears the stored URL to empty, which makes checkInput reject the form until
        // a new upload for this slot succeeds.
        handPhotoItem.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestBean.setIdPhotoHand("");
            }
        });

        frontPhotoItem.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestBean.setIdPhotoFace("");
            }
        });

        backPhotoItem.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestBean.setIdPhotoCon("");
            }
        });
        // Runs after all listeners are attached, so the form is fully wired when fillForm
        // populates it.
        loadStepData();
    }

    @Override
    public void onUploaded(UploadImgResponse response) {
        // The slot is chosen by photoType as it stands when the upload finishes. The display URL
        // is loaded into the image view, while the plain URL is what gets submitted.
        switch (photoType) {
            case HAND_PHOTO_TYPE:
                Glide.with(activity)
                        .load(response.getShowUrl())
                        .into(handPhotoItem.getIdIv());
                requestBean.setIdPhotoHand(response.getUrl());
                break;
            case FRONT_PHOTO_TYPE:
                Glide.with(activity)
                        .load(response.getShowUrl())
                        .into(frontPhotoItem.getIdIv());
                requestBean.setIdPhotoFace(response.getUrl());
                break;
            case BACK_PHOTO_TYPE:
                Glide.with(activity)
                        .load(response.getShowUrl())
                        .into(backPhotoItem.getIdIv());
                requestBean.setIdPhotoCon(response.getUrl());
                break;
            default:
                break;
        }
    }

    /**
     * 获取第一步信息
     */
    public void loadStepData() {
        // Binding to DESTROY_VIEW stops onNext after the view is gone, so fillForm never touches
        // released views. On success the server bean replaces the local one, including any photo
        // URLs already set.
        RtHttpClient.getInstance()
                .setObservable(LiveApi.fetchNobleInfo(RequestParams.toParams(1), 2330).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<Step1RequestBean>() {
                    @Override
                    public void onNext(Step1RequestBean bean) {
                        CertificationStep1Fragment.this.requestBean = bean;
                        fillForm();
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (IvpCertificationActivity) context;
    }

    /**
     * Show photo picker from gallery, or fetch image from camera.
     */
    public void showPhotoPicker(Context context, final Fragment fragment) {
        // The item at position 1 of this array means gallery; every other position is treated as
        // camera.
        String strPic[] = context.getResources().getStringArray(R.array.imi_photo_from_array);

        // The dialog is shown before its content view is set; the list is attached at the end of
        // this method.
        final Dialog dialog = new CustomAlertDialog.Builder(context).create();
        dialog.show();

        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.ivp_common_list_popview, null);
        ListView listView = (ListView) dialogView.findViewById(R.id.list);

        ArrayAdapter adapter = new ArrayAdapter<String>(context, R.layout.ivp_common_list_text_item, strPic);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();

                // Gallery picks use request code 1001 and camera captures use 1002;
                // onActivityResult branches on these two values.
                if (position == 1) {// photo from gallery
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    fragment.startActivityForResult(intent, 1001);
                } else {// camera
                    // The name is generated before permission is requested, so it is replaced even
                    // when the user then denies the camera.
                    photoFileName = ImageUploader.generateFileName();
                    uploadDisposable = new RxPermissions(activity)
                            .request(Manifest.permission.CAMERA)
                            .subscribe(isGranted -> {
                                if (isGranted) {
                                    File file = new File(CommonData.zoneDir + photoFileName);

                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // The camera writes straight to this FileProvider URI via
                                    // EXTRA_OUTPUT. Its result therefore carries no data, which is
                                    // why the 1002 branch passes a null URI and relies on
                                    // photoFileName.
                                    Uri uri = FileProvider.getUriForFile(activity, "com.smallmike.weimai.fileProvider", file);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

                                    // This is the fragment's own startActivityForResult, so the
                                    // result returns to onActivityResult here.
                                    startActivityForResult(intent, 1002);
                                } else {
                                    ToastUtil.showToast("当前应用缺少必要权限");
                                }
                            });
                }
            }
        });

        listView.setAdapter(adapter);
        dialog.setContentView(dialogView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored and leave the current photo fields unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    // Gallery: uploads the picked content URI with the flag false, targeting the
                    // upload URL that came with requestBean.
                    ImageUploader.uploadFromUri(data.getData(), context, requestBean.getUploadUrl(), false, CertificationStep1Fragment.this, photoFileName);
                    break;
                case 1002:
                    // Camera: no URI and the flag true; the uploader locates the captured file by
                    // photoFileName.
                    ImageUploader.uploadFromUri(null, context, requestBean.getUploadUrl(), true, CertificationStep1Fragment.this, photoFileName);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with a toast. Each passing
     * field is written into requestBean or the activity immediately, so values written before a
     * later failure stay set.
     */
    private boolean checkInput() {
        if (isNotEmpty(nameItem.getDetailEtString())) {
            // A valid name is 2 to 6 characters long and made only of Chinese characters, as
            // judged by ValidationUtils.isChineseOnly.
            if (nameItem.getDetailEtString().length() > 6 || nameItem.getDetailEtString().length() < 2
                    || !ValidationUtils.isChineseOnly(nameItem.getDetailEtString())) {
                ToastUtil.showToast(context, R.string.imi_certification_step1_check_name);
                return false;
            }
            requestBean.setRealName(nameItem.getDetailEtString());
            activity.pendingText = nameItem.getDetailEtString();

        } else {
            ToastUtil.showToast(context, R.string.imi_certification_step1_check_name);
            return false;
        }

        if (isNotEmpty(qqItem.getDetailEtString())) {
            requestBean.setQqNum(qqItem.getDetailEtString());
        } else {
            ToastUtil.showToast(context, R.string.imi_certification_step1_check_qq);
            return false;
        }

        // The length check is the only format rule; the tail is validated indirectly by parsing it
        // as a number below.
        if (isNotEmpty(idNumItem.getDetailEtString())
                && idNumItem.getDetailEtString().length() == 18) {
            requestBean.setIdcardNum(idNumItem.getDetailEtString());

            // 取身份证号后两位
            int length = idNumItem.getDetailEtString().length();
            String lastTwoNumber;
            try {
                // Example: an ID ending in "0537" gives "37", 37 / 100 = 0.37, and the %.2f
                // format-and-parse keeps the balance at two decimals, 0.37.
                lastTwoNumber = idNumItem.getDetailEtString().substring(length - 2, length);
                activity.balance = Double.valueOf(lastTwoNumber) / 100;
                activity.balance = Double.parseDouble(String.format(Locale.US, "%.2f", activity.balance));
            } catch (NumberFormatException e) {
                try {
                    // Fallback when the last character is not a digit. For an ID ending "537X" the
                    // previous two characters "37" are taken instead, giving 0.37 again; if they
                    // also fail to parse, the ID is rejected.
                    lastTwoNumber = idNumItem.getDetailEtString().substring(length - 3, length - 1);
                    activity.balance = Double.valueOf(lastTwoNumber) / 100;
                    activity.balance = Double.parseDouble(String.format(Locale.US, "%.2f", activity.balance));
                } catch (NumberFormatException e1) {
                    ToastUtil.showToast(context, R.string.imi_certification_step1_check_id);
                    e1.printStackTrace();
                    return false;
                }
            }
            Logger2.debug(TAG, "length:" + length + "-----lastTwoNumber:" + lastTwoNumber + "------------bankCardLastTwoNumber" + activity.balance);
        } else {
            ToastUtil.showToast(context, R.string.imi_certification_step1_check_id);
            return false;
        }

        // The photo checks only inspect the stored upload URLs, filled by onUploaded or
        // loadStepData, not what the image views display.
        if (isNotEmpty(requestBean.getIdPhotoHand())) {

        } else {
            ToastUtil.showToast(context, R.string.imi_certification_step1_check_card_hand);
            return false;
        }

        if (isNotEmpty(requestBean.getIdPhotoFace())) {

        } else {
            ToastUtil.showToast(context, R.string.imi_certification_step1_check_card_front);
            return false;
        }

        if (isNotEmpty(requestBean.getIdPhotoCon())) {

        } else {
            ToastUtil.showToast(context, R.string.imi_certification_step1_check_card_background);
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        // The text rows focus their editor through the activity and pass that editor to
        // ClipboardHelper.copy. Photo items and any other id fall through with no action.
        switch (v.getId()) {
            case com.smallmike.weimai.R.id.step1_btn_next:
                submitStep();
                break;
            case com.smallmike.weimai.R.id.step1_qq:
                activity.focusEditText(qqItem.getDetailEt());
                ClipboardHelper.copy(context, qqItem.getDetailEt());
                break;
            case com.smallmike.weimai.R.id.step1_num:
                activity.focusEditText(idNumItem.getDetailEt());
                ClipboardHelper.copy(context, idNumItem.getDetailEt());
                break;
            case com.smallmike.weimai.R.id.step1_name:
                activity.focusEditText(nameItem.getDetailEt());
                ClipboardHelper.copy(context, nameItem.getDetailEt());
                break;
        }
    }

    /**
     * 填充表单， 获取过上次数据后
     */
    private void fillForm() {
        // Only non-empty server values overwrite the form, so text typed before the response
        // arrives survives for fields the server leaves blank.
        if (requestBean != null) {

            if (!TextUtils.isEmpty(requestBean.getRealName())) {
                nameItem.setDetailEt(requestBean.getRealName());
            }
            if (!TextUtils.isEmpty(requestBean.getQqNum())) {
                qqItem.setDetailEt(requestBean.getQqNum());
            }
            if (!TextUtils.isEmpty(requestBean.getIdcardNum())) {
                idNumItem.setDetailEt(requestBean.getIdcardNum());
            }

            // Images use the ShowUrl fields for display, while the plain URL fields stay in
            // requestBean for checkInput and submission.
            if (!TextUtils.isEmpty(requestBean.getIdPhotoConShowUrl())) {
                BitmapHelper.loadUrlSafe(context, backPhotoItem.getIdIv(), requestBean.getIdPhotoConShowUrl());
            }

            if (!TextUtils.isEmpty(requestBean.getIdPhotoFaceShowUrl())) {
                BitmapHelper.loadUrlSafe(context, frontPhotoItem.getIdIv(), requestBean.getIdPhotoFaceShowUrl());
            }

            if (!TextUtils.isEmpty(requestBean.getIdPhotoHandShowUrl())) {
                BitmapHelper.loadUrlSafe(context, handPhotoItem.getIdIv(), requestBean.getIdPhotoHandShowUrl());
            }
        }
    }

    /**
     * 提交第一步信息
     */
    private void submitStep() {
        // No request is sent unless every field passes; the toast from checkInput explains the
        // failure.
        if (!checkInput()) {
            return;
        }

        // The loading indicator is shown on subscribe but hidden only on error; on success the
        // activity switches to step 2.
        RtHttpClient.getInstance()
                .setObservable(LiveApi.fetchLuckyBag(RequestParams.toParams(requestBean), 2329)
                        .doOnSubscribe(o -> showLoading())
                        .doOnError(e -> hideLoading())
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)))
                .subscribe(new ErrorHandlingObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        activity.showStep(2);
                    }

                    @Override
                    public void onResultError(ApiException e) {
                        // Code 702 shows the server message and closes the whole activity. Every
                        // other code gets the shared handling in ErrorHandlingObserver.
                        switch (e.getCode()) {
                            case 702:
                                ToastUtil.showToast(context, e.getMessage());
                                activity.finish();
                                break;
                            default:
                                super.onResultError(e);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes a camera-permission request that is still pending, so its callback cannot start
        // the camera after destruction.
        if (uploadDisposable != null && !uploadDisposable.isDisposed()) {
            uploadDisposable.dispose();
        }
    }
}
