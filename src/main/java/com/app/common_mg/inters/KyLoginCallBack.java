/*
 * Receives login outcomes; LoginDialog calls onLoginFailure with -1 when the request itself
 * failed.
 */
package com.app.common_mg.inters;

import com.app.common_mg.bean.KyUserInfo;

public interface KyLoginCallBack {
    void onLoginSuccess(KyUserInfo userInfo);

    void onLoginFailure(int code, String err);

    void onLogout();

    void exitGame();
}
