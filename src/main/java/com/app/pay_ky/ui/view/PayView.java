/*
 * Receives PayPresenter's results on the pay screen: order answers, transport failures, and MyCard
 * notify results as a code and a text.
 */
package com.app.pay_ky.ui.view;

import com.app.pay_ky.entity.PayOrderInfo;

public interface PayView {
    void onPayOrderSuccess(PayOrderInfo orderInfo);

    void onPayOrderFailure(String errorMsg);

    void onPayConsumeSuccess(PayOrderInfo orderInfo);

    void onQueryUnConsumeOrderResult(int code, String info);

    void loadDataFail(String code);
}
