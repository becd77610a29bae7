// Push stand-in for Huawei HMS push (not served; no HMS core here): topic (un)subscription fails, there is no HMS core.
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;

public class HmsMessaging {
    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging();
    }

    public Task<Void> subscribe(String topic) {
        return new Task<>(new IllegalStateException("HMS push unavailable"));
    }

    public Task<Void> unsubscribe(String topic) {
        return new Task<>(new IllegalStateException("HMS push unavailable"));
    }
}
