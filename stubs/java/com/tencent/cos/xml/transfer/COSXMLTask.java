// Stands in for Tencent COS (cos-android, not served): a running transfer with its listeners.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

/**
 * There is no pause or resume here, unlike the COS SDK's task, so a transfer can only run to its
 * end, fail or be cancelled.
 */
public abstract class COSXMLTask {
    protected volatile CosXmlProgressListener progressListener;
    protected volatile CosXmlResultListener resultListener;
    protected volatile TransferStateListener stateListener;
    protected volatile TransferState state = TransferState.WAITING;
    protected volatile boolean canceled;

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        this.progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        this.resultListener = listener;
    }

    public void setTransferStateListener(TransferStateListener listener) {
        this.stateListener = listener;
    }

    public TransferState getTaskState() {
        return state;
    }

    /** Stops the transfer; nothing more is reported for it. */
    public void cancel() {
        canceled = true;
        changeState(TransferState.CANCELED);
    }

    protected void changeState(TransferState newState) {
        if (state == TransferState.CANCELED) {
            return;
        }
        state = newState;
        TransferStateListener listener = stateListener;
        if (listener != null) {
            listener.onStateChanged(newState);
        }
    }

    protected void progress(long complete, long target) {
        CosXmlProgressListener listener = progressListener;
        if (listener != null && !canceled) {
            listener.onProgress(complete, target);
        }
    }

    protected void succeed(CosXmlRequest request, CosXmlResult result) {
        changeState(TransferState.COMPLETED);
        CosXmlResultListener listener = resultListener;
        if (listener != null && !canceled) {
            listener.onSuccess(request, result);
        }
    }

    protected void fail(CosXmlRequest request, CosXmlClientException clientException,
                        CosXmlServiceException serviceException) {
        changeState(TransferState.FAILED);
        CosXmlResultListener listener = resultListener;
        if (listener != null && !canceled) {
            listener.onFail(request, clientException, serviceException);
        }
    }
}
