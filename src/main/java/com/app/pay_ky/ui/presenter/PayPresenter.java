/*
 * Builds order requests for the pay screen and forwards their answers to its PayView. All three
 * init methods must run first, because order reads resourceId, baseUrl and orderPayInfo, and
 * dereferences orderPayInfo. getProductInfo and doRazerOrder differ only in their tag, which picks
 * the MyCard or Razer path appended to baseUrl. doNotifyMyCard hands MyCard's result to
 * OrderCheckUtil and routes the answer back to the view.
 */
package com.app.pay_ky.ui.presenter;

import com.app.commom_ky.http.callback.AppCompatCallback;
import com.app.commom_ky.http.contract.HttpInterfaceConfig;
import com.app.commom_ky.http.contract.HttpInterfaceConfig.HttpHelperTag;
import com.app.commom_ky.utils.OrderCheckUtil;
import com.app.commom_ky.utils.account.UserInfoOperateUtil;
import com.app.pay_ky.entity.OrderPayInfo;
import com.app.pay_ky.entity.PayOrderInfo;
import com.app.pay_ky.ui.view.PayView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

/**
 * Asks the payment centre (the pay address from the SDK config) for orders and tells it MyCard's
 * results; the answers go to the PayView.
 */
public class PayPresenter {
    private final PayView payView;
    private String resourceId;
    private String baseUrl;
    private OrderPayInfo orderPayInfo;

    public PayPresenter(PayView payView) {
        this.payView = payView;
    }

    public void initResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void initBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void initOrderInfo(OrderPayInfo orderPayInfo) {
        this.orderPayInfo = orderPayInfo;
    }

    /**
     * Places a MyCard order rather than looking up a product; the answer arrives in
     * onPayOrderSuccess.
     */
    public void getProductInfo() {
        order(HttpHelperTag.Http_Tag_Pay_Mycard_Order);
    }

    public void doRazerOrder() {
        order(HttpHelperTag.Http_Tag_Pay_Razer_Order);
    }

    public void doNotifyMyCard(String result, String orderId) {
        // The result string is passed on as given. The answer returns through
        // onQueryUnConsumeOrderResult as a code and a text.
        OrderCheckUtil.notifyMyCard(baseUrl, orderId, result, payView::onQueryUnConsumeOrderResult);
    }

    private void order(HttpHelperTag tag) {
        HashMap<String, String> map = new HashMap<>();
        // Nothing is checked here: a null value goes into the map as it is.
        map.put("resource_id", resourceId);
        map.put("mg_order_id", orderPayInfo.getMg_order_id());
        map.put("pay_id", orderPayInfo.getGoogle_pay_id());
        map.put("pay_amount", orderPayInfo.getPay_amount());
        map.put("product_name", orderPayInfo.getProduct_name());
        // The logged-in user's token, so a login must come before ordering. Unlike LoginDialog's
        // requests, these parameters are not passed through signedParams.
        map.put("token", UserInfoOperateUtil.getToken());
        // The tag's address is appended to baseUrl, the pay address set by initBaseUrl.
        OkGo.post(baseUrl + HttpInterfaceConfig.getHttpApiUrl(tag)).params(map).execute(
                new AppCompatCallback<PayOrderInfo>(PayOrderInfo.class) {
                    @Override
                    public void onSuccess(Response<PayOrderInfo> response) {
                        // The body goes on unchecked, including a refusal without order_id, so the
                        // view decides whether to continue or fail.
                        payView.onPayOrderSuccess(response.body());
                    }

                    @Override
                    public void onError(Response<PayOrderInfo> response) {
                        // Transport and parse errors reach the view only as the exception's text.
                        payView.onPayOrderFailure(String.valueOf(response.getException()));
                    }
                });
    }
}
