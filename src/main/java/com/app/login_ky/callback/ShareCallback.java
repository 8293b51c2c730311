/*
 * Reports how a share ended: done, cancelled by the user, or failed with a message.
 */
package com.app.login_ky.callback;

public interface ShareCallback {
    void Success();

    void Cancel();

    void Error(String msg);
}
