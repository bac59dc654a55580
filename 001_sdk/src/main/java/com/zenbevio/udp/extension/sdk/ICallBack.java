/*
 * Common failure hook that every success-specific callback interface in the SDK extends.
 */
package com.zenbevio.udp.extension.sdk;

/**
 * The failure side shared by every callback; each callback adds its own onSuccess.
 */
public interface ICallBack {

    void onFailure(Exception exception, Result result);
}
