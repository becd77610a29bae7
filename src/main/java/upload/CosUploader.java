/*
 * Uploads local files to Tencent Cloud Object Storage and reports progress, the resulting URL or a
 * failure through an optional callback. init must run first: it builds an HTTPS service for a
 * fixed region with a credential provider made from a temporary credential. upload checks for that
 * service and names the object from the app id, today's date, the current time and the file's
 * extension. It then starts an asynchronous transfer whose listeners forward to the callback. The
 * latest task is kept so cancel can stop it, and toAudioUrl moves a returned access URL onto
 * another base URL.
 */
package upload;

import android.content.Context;

import com.welvidor.ivp.core.api.model.Credential;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLTask;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.core.Logger3;

@SuppressWarnings("NullableProblems")
public final class CosUploader {

    public final Context context;
    /**
     * Every upload goes to this one region.
     */
    public final String region = "ap-guangzhou";

    /**
     * Used as the first path segment of each object key and as the key's name prefix. toAudioUrl
     * also uses it to find where the object path starts.
     */
    public final int appId;
    /**
     * Holds only the most recent task. Each upload replaces it, so cancel reaches just the latest
     * one.
     */
    public COSXMLUploadTask uploadTask;
    public CosXmlService cosXmlService;

    public CosUploader(@NotNull Context context, int appId) {
        this.context = context;
        this.appId = appId;
    }

    public final void init(@NotNull Credential credential) {
        try {
            CosXmlServiceConfig config = new CosXmlServiceConfig.Builder()
                    .setRegion(region)
                    .isHttps(true)
                    .builder();
            QCloudCredentialProvider credentialProvider = new CredentialProvider(credential);
            // Credentials are fetched once, during init, so a bad credential surfaces from init
            // rather than on the first upload. Any throwable, checked or not, reaches the caller
            // unchanged through sneakyThrow.
            credentialProvider.refresh();
            cosXmlService = new CosXmlService(context, config, credentialProvider);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * @param srcPath  path of local file
     * @param bucket   which bucket to upload file
     * @param callback result of async upload
     */
    public final void upload(@NotNull String srcPath, @NotNull Bucket bucket, @Nullable UploadCallback callback) {
        // Calling upload before a successful init fails here.
        if (cosXmlService == null) {
            throw new IllegalArgumentException("should init CosXmlService first");
        }

        // A new TransferManager with the default config is made for each upload, over the shared
        // service.
        TransferConfig transferConfig = new TransferConfig.Builder()
                .build();

        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);

        // 上传
        String cosBucket = bucket.getBucketName();

        String date = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        // The lookahead allows a split only at a dot with no later dot, so "a/b.c.mp3" splits into
        // "a/b.c" and "mp3", giving ".mp3". A path without a dot stays in one piece and gets an
        // empty suffix. Only dots count, so for "dir.x/file" the suffix becomes ".x/file".
        List<String> split = new Regex("\\.(?=[^.]+$)").split(srcPath, 0);
        String suffix = split.size() > 1 ? "." + split.get(1) : "";
        // For example, appId 7 and suffix ".mp3" give "/7/7-D-T.mp3", where D is today's yyyyMMdd
        // date in the default locale and T is the epoch milliseconds.
        String cosPath = "/" + appId + "/" + appId + "-" + date + "-" + System.currentTimeMillis() + suffix;
        Logger3.i("cosPath: " + cosPath);

        uploadTask = transferManager.upload(cosBucket, cosPath, srcPath, null);
        // A null task gets no listeners, and the callback is then never called.
        if (uploadTask != null) {
            uploadTask.setCosXmlProgressListener(new UploadProgressListener(callback));
            uploadTask.setCosXmlResultListener(new UploadResultListener(callback));
            uploadTask.setTransferStateListener(TransferStateLogger.instance);
        }
    }

    @NotNull
    public final String toAudioUrl(@NotNull String accessUrl, @NotNull String audioBaseUrl) {
        // Keeps everything after the leading slash of the first "/appId/" segment. For example,
        // with appId 7, accessUrl P + "/7/7-x.mp3" and base B, the result is B + "7/7-x.mp3". If
        // the segment is missing, indexOf gives -1, startIndex is 0, and the whole access URL is
        // appended.
        String appIdSegment = "/" + appId + "/";
        int startIndex = StringsKt.indexOf(accessUrl, appIdSegment, 0, false) + 1;
        return audioBaseUrl + accessUrl.substring(startIndex);
    }

    public final void cancel() {
        // A local copy means the null check and the cancel act on the same task.
        COSXMLTask uploadTask = this.uploadTask;
        if (uploadTask != null) {
            uploadTask.cancel();
        }
    }

    // refresh() declares a checked exception; it is passed on unchecked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class TransferStateLogger implements TransferStateListener {

        public static final TransferStateLogger instance = new TransferStateLogger();

        // 定义 onStateChanged 的回调
        @Override
        public final void onStateChanged(TransferState state) {
            Logger3.i("transfer state: " + state);
        }
    }

    private static final class UploadProgressListener implements CosXmlProgressListener {

        private final UploadCallback callback;

        UploadProgressListener(UploadCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void onProgress(long complete, long target) {
            // Integer arithmetic, multiplying before dividing: complete 512 and target 2048 give
            // 51200 / 2048 = 25.
            long percent = 100 * complete / target;
            Logger3.i("complete: " + complete + ", target: " + target + ", percent: " + percent);

            UploadCallback callback = this.callback;
            if (callback != null) {
                callback.onProgress((int) percent);
            }
        }
    }

    private static final class UploadResultListener implements CosXmlResultListener {

        private final UploadCallback callback;

        UploadResultListener(UploadCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(@NotNull CosXmlRequest request, @NotNull CosXmlResult result) {
            // The result is cast to the upload task's result type to read the access URL, which is
            // handed to onComplete.
            String accessUrl = ((COSXMLUploadTask.COSXMLUploadTaskResult) result).accessUrl;
            Logger3.i("cosXMLUploadTaskResult: " + accessUrl);
            UploadCallback callback = this.callback;
            if (callback != null) {
                callback.onComplete(accessUrl);
            }
        }

        @Override
        public void onFail(@NotNull CosXmlRequest request, @NotNull CosXmlClientException exception,
                @NotNull CosXmlServiceException serviceException) {

            // Failure details are only logged; onError receives no cause.
            Logger3.i("request: " + request + ", exception: " + exception + ", serviceException: " + serviceException);
            UploadCallback callback = this.callback;
            if (callback != null) {
                callback.onError();
            }
        }
    }

    /**
     * The callback passed to upload may be null, in which case none of these is called. onProgress
     * receives whole percentages.
     */
    public interface UploadCallback {

        void onProgress(int progress);

        void onComplete(@NotNull String cosUrl);

        void onError();
    }
}
