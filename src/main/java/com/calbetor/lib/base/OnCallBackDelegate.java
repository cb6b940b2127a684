/*
 * Reports an outcome: a string on success, or an error code with a reason.
 */
package com.calbetor.lib.base;

public interface OnCallBackDelegate {

    void onSuccess(String data);

    void onFailure(int error, String reason);

}
