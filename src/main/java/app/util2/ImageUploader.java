/*
 * Uploads an image picked from the gallery or taken by the camera. uploadFromUri turns the Uri
 * into a File, uploadCompressedImage compresses it off the main thread, and uploadFile sends the
 * result through RtHttpClient and hands a 200 response to the UploadCallback. A failure in
 * compression or a non-200 response only shows a toast, and the callback is not called.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.api.AudioApiManager;
import app.core.ToastUtil;
import app.network2.ErrorHandlingObserver;
import app.rx.android.AndroidSchedulers;

import base.CommonData;

import compress.ImageCompressor;

import com.welvidor.natives.ivp.common.bean.UploadImgResponse;
import com.welvidor.natives.ivp.sdk.R;

import http.RtHttpClient;

import java.io.File;
import java.util.Calendar;

import io.reactivex.schedulers.Schedulers;

import upload.UploadCallback;

/**
 * @description : 图片上传工具类
 */

public class ImageUploader {

    public static final int REQUEST_CODE_ONE = 1001;// 图片请求处理
    public static final int REQUEST_CODE_TWO = 1002;// 图片请求处理
    public static final int REQUEST_CODE_THREE = 1003;// 图片请求处理
    public static final String MIME_IMAGE = "image/*";

    /**
     * 以当前时间戳生成文件名
     */
    public static String generateFileName() {
        // The name is the current epoch milliseconds followed by .jpg, so two calls in the same
        // millisecond produce the same name.
        return Calendar.getInstance().getTimeInMillis() + ".jpg";
    }

    /**
     * 压缩上传图片
     */
    @SuppressLint("CheckResult")
    public static void uploadCompressedImage(Context context, File file, String source, UploadCallback callback, String fileName) {
        // Compression runs on the io scheduler and the result is delivered on the main thread, so
        // uploadFile and the failure toast both start from the main thread.
        new ImageCompressor(context)
                .setMaxSize(500)
                .compress(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(compressedFile -> uploadFile(compressedFile, source, callback, fileName), throwable -> ToastUtil.showRes(R.string.imi_certification_step1_photo_fail));
    }

    /**
     * 根据Uri 上传图片
     */
    public static void uploadFromUri(Uri uri, Context context, String source, boolean isTakePhoto, UploadCallback callback, String fileName) {
        File zoneFile;
        // A camera shot is expected to be in CommonData.zoneDir under fileName, so the caller must
        // pass the same name it gave the capture.
        if (isTakePhoto) {
            zoneFile = new File(CommonData.zoneDir + fileName);
            uploadCompressedImage(context, zoneFile, source, callback, fileName);
        } else {
            try {
                String column = "_data";
                String selection = null;
                String[] selectionArgs = null;
                String[] projection = {column};
                // The file path is read from the _data column of the content resolver. A null
                // cursor, a missing row or a missing column throws, and the catch below handles
                // it.
                Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
                String imgPath;
                try {
                    cursor.moveToFirst();
                    int index = cursor.getColumnIndex(projection[0]);
                    imgPath = cursor.getString(index);
                } finally {
                    cursor.close();
                }
                uploadCompressedImage(context, new File(imgPath), source, callback, fileName);
            } catch (Exception e) {
                zoneFile = new File(uri.getPath());
                uploadCompressedImage(context, zoneFile, source, callback, fileName);
            }
        }
    }

    /**
     * 上传图片文件
     */
    public static void uploadFile(File file, String source, UploadCallback callback, String fileName) {
        // The literal 9 and the source and fileName values are passed straight to
        // AudioApiManager.uploadFile.
        RtHttpClient.getInstance().setObservable(AudioApiManager.uploadFile(9, source, fileName, file))
                .subscribe(new ErrorHandlingObserver<UploadImgResponse>() {
                    @Override
                    public void onNext(UploadImgResponse uploadImgResponse) {
                        // Only code 200 counts as success. Any other code shows the server's
                        // message and leaves the callback uncalled.
                        if (uploadImgResponse.getCode() == 200) {
                            callback.onUploaded(uploadImgResponse);
                        } else {
                            ToastUtil.showText(uploadImgResponse.getMessage());
                        }
                    }
                });
    }

}
