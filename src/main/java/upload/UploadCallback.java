package upload;

import com.welvidor.natives.ivp.common.bean.UploadImgResponse;

/**
 * Told when an image upload through ImageUploader has been accepted by the server, with the
 * server's reply (its address of the stored file).
 */
public interface UploadCallback {
    void onUploaded(UploadImgResponse response);
}
