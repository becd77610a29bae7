// Stand-in for the Alipay SDK's PayTask (billing is not rebuilt here): every payment answers "cancelled" (resultStatus 6001), so nothing is ever paid unless a test sets the next result.
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Takes an order string and answers in the SDK's result format
 * ({@code resultStatus={..};memo={..};result={..}}) without reaching any payment service.
 */
public class PayTask {

    /** The SDK's code for a payment the user left. */
    public static final String CANCELLED = "6001";

    private static volatile String nextStatus;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Lets a test decide the answer of the next payment only (for example "9000" paid, "8000"
     * pending); later payments are cancelled again.
     */
    public static void setNextResultStatus(String status) {
        nextStatus = status;
    }

    public synchronized String pay(String orderInfo, boolean showLoading) {
        String status = nextStatus != null ? nextStatus : CANCELLED;
        nextStatus = null;
        String memo = CANCELLED.equals(status) ? "用户中途取消" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={}";
    }
}
