// Stand-in for Huawei's HMF tasks OnFailureListener: hears that a task failed.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception exception);
}
