// Push stand-in for Huawei HMS push (not served; no HMS core here): callback of a Task.
package com.huawei.hmf.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
