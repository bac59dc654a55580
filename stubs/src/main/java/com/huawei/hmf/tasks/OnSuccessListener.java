package com.huawei.hmf.tasks;

/** Stands in for HMS (Huawei Mobile Services) for this project. */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
