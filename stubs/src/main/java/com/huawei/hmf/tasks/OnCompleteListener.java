package com.huawei.hmf.tasks;

/** Stands in for HMS (Huawei Mobile Services) for this project. */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
