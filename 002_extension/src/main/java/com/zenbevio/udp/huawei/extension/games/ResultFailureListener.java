/*
 * Turns a failed HMS task into an ICallBack failure, passing the original exception along with a
 * Result built from it.
 */
package com.zenbevio.udp.huawei.extension.games;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hms.common.ApiException;
import com.zenbevio.udp.extension.sdk.ICallBack;
import com.zenbevio.udp.extension.sdk.Result;
import com.zenbevio.udp.extension.sdk.utils.Logger;

/**
 * Hands a failed task to the callback, which may be null: an ApiException keeps its status code
 * and message, any other exception gives code -1.
 */
public class ResultFailureListener implements OnFailureListener {
    /**
     * Label placed before the log line, for example Achievements module, asyncUnlock; only
     * ApiException failures are logged.
     */
    private final String call;
    private final ICallBack callback;

    public ResultFailureListener(String call, ICallBack callback) {
        this.call = call;
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception e) {
        Result result;
        if (e instanceof ApiException) {
            Logger.logError(call + " failed, rtnCode:" + ((ApiException) e).getStatusCode());
            result = new Result(((ApiException) e).getStatusCode(), e.getMessage());
        } else {
            // Other exceptions carry no status, so they are not logged here and get no message.
            result = new Result(-1);
        }
        if (callback != null) {
            callback.onFailure(e, result);
        }
    }
}
