package com.calbetor.lib.base;

/**
 * One-string callback: a result (such as the advertising id) or, for timer ticks, null.
 */
public interface OnCallBackListener {

    /**
     * May run on a worker thread: requestAdvertisingId calls it from its own thread.
     */
    void onCallBack(String data);

}
