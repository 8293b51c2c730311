/*
 * Lets the player pick a payment channel and carries the chosen one through to a result. onCreate
 * sets up the layout and asks the server which channels are enabled. When the reply arrives,
 * initView reads the order from the launch intent and configures the PayPresenter. It then fails,
 * starts the single enabled channel with the page hidden, or shows both choice rows. The presenter
 * answers through the PayView callbacks: a server order id leads to the MyCardSDK activity or to a
 * web page. Outcomes go to the PayCallBack in PayDelegate.mCallBack, and SDKDanaClient gets
 * analytics events along the way.
 */
package com.solmera.pay;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.app.commom_ky.dana.SDKDanaClient;
import com.app.commom_ky.entity.pay.CurrencyBean;
import com.app.commom_ky.http.callback.AppCompatCallback;
import com.app.commom_ky.http.contract.HttpInterfaceConfig;
import com.app.commom_ky.utils.OrderCheckUtil;
import com.app.commom_ky.utils.ResourceUtils;
import com.app.commom_ky.utils.SignUtils;
import com.app.commom_ky.utils.account.UserInfoOperateUtil;
import com.app.commom_ky.utils.config.SDKSetUtils;
import com.app.pay_ky.base.PayBaseActivity;
import com.app.pay_ky.entity.OrderPayInfo;
import com.app.pay_ky.entity.PayOrderInfo;
import com.app.pay_ky.inters.PayCallBack;
import com.app.pay_ky.inters.PayDelegate;
import com.app.pay_ky.ui.presenter.PayPresenter;
import com.app.pay_ky.ui.view.PayView;
import com.app.pay_ky.ui.web.KyWebActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tw.com.mycard.paymentsdk.MyCardSDK;
import tw.com.mycard.paymentsdk.baseLib.Config;

/**
 * 支付方式选择页
 */

public class PayCenterActivity extends PayBaseActivity implements View.OnClickListener, PayView {
    private static final int MOLPAY_PERMISSIONS_REQUEST = 1001;
    private static final int MOLPAY_WITHOUT_AMOUNT_PERMISSIONS_REQUEST = 1002;

    private OrderPayInfo orderPayInfo;
    /**
     * Server order id, set in onPayOrderSuccess and null before that; onBackPressed uses this to
     * pick which id to report.
     */
    private String orderId;
    /**
     * Filled once by getSupportPayType with MYCARD and/or RAZER; its size (0, 1 or 2) picks the
     * branch in initView.
     */
    private List<String> supportPayList = new ArrayList<>();
    private LinearLayout linearMycard;
    private LinearLayout linearRazer;
    /**
     * Marker strings stored in supportPayList; only their equality within this class matters.
     */
    private String MYCARD = "mycard_pay_type";
    private String RAZER = "razer_pay_type";
    private PayOrderInfo payOrderInfo;
    /**
     * 支付方式（5：MyCard，6：Razer，7：Razer PIN）
     */
    private int payType = 5;
    private PayPresenter mPayPresenter;
    private View rootView;

    /**
     * Posts appid, app and sdk versions and the login token, plus a sign over those four entries
     * (it is computed before being added). initView runs only from onSuccess; other outcomes are
     * left to AppCompatCallback.
     */
    private void getSupportPayType() {
        HashMap<String, String> map = new HashMap<>();
        map.put("appid", SDKSetUtils.getAppId());
        map.put("app_version", SDKSetUtils.getAppVersion());
        map.put("sdk_version", "3.3.12");
        map.put("token", UserInfoOperateUtil.getToken());
        map.put("sign", SignUtils.getSignParams(map));
        PostRequest<PayTypeBean> postRequest = (PostRequest<PayTypeBean>) OkGo.post(HttpInterfaceConfig.getHttpApiUrl(HttpInterfaceConfig.HttpHelperTag.Http_Tag_Pay_Type_Info)).
                params(map);
        postRequest.execute(new AppCompatCallback<PayTypeBean>(PayTypeBean.class) {
            @Override
            public void onSuccess(Response<PayTypeBean> response) {
                PayTypeBean body = response.body();
                PayTypeBean data = body.getData();
                // A flag counts as enabled only when it is exactly 1; e.g. mycard=1, razer=0 gives
                // a one-entry list, so MyCard starts without showing the chooser.
                if (data.getMycard() == 1) {
                    supportPayList.add(MYCARD);
                }
                if (data.getRazer() == 1) {
                    supportPayList.add(RAZER);
                }
                initView();
            }
        });
    }

    private void initView() {
        // Read here rather than in onCreate, so the order stays null until the pay-type reply
        // succeeds.
        orderPayInfo = (OrderPayInfo) getIntent().getSerializableExtra("order_info");
        // Must exist before onInitPayResult, which configures this presenter.
        mPayPresenter = new PayPresenter(this);
        OrderCheckUtil.remedyOrder();
        onInitPayResult(SDKSetUtils.getPayResourceId(), SDKSetUtils.getPayUrl());
        // onInitPayResult finishes the page when the resource id or pay URL is empty; stop here so
        // no channel starts on a closing page.
        if (isFinishing()) {
            return;
        }
        if (orderPayInfo == null) {
            payFailure("100010", "Failed to get payment information, please try again");
            finish();
            return;
        }
        // No channel enabled: report 100011; payFailure also closes the page.
        if (supportPayList.size() == 0) {
            payFailure("100011", "Payment initialization failed");
        } else if (supportPayList.size() == 1) {
            // One channel: keep the page invisible and start it at once, as tapping its row would.
            if (supportPayList.contains(MYCARD)) {
                rootView.setVisibility(View.INVISIBLE);
                payType = 5;
                // Stage 1 of postPayStart carries the app's own order id because no server order
                // exists yet; onPayOrderSuccess logs stage 2 with the server id.
                SDKDanaClient.postPayStart(1, orderPayInfo.getPay_amount(), CurrencyBean.KRW_TYPE, orderPayInfo.getApp_order_id(), payType + "", orderPayInfo.getGoogle_pay_id(), orderPayInfo.getPay_amount());
                mPayPresenter.getProductInfo();
            } else {
                rootView.setVisibility(View.INVISIBLE);
                payType = 6;
                SDKDanaClient.postPayStart(1, orderPayInfo.getPay_amount(), CurrencyBean.KRW_TYPE, orderPayInfo.getApp_order_id(), payType + "", orderPayInfo.getGoogle_pay_id(), orderPayInfo.getPay_amount());
                mPayPresenter.doRazerOrder();
            }
        } else {
            // Both channels: show the chooser and wait for onClick.
            rootView.setVisibility(View.VISIBLE);
            linearMycard.setOnClickListener(this);
            linearRazer.setOnClickListener(this);
        }
    }

    /**
     * Puts the order under "order_info", the key initView reads, and turns off the transition
     * animation.
     */
    public static void launch(Activity activity, OrderPayInfo orderPayInfo) {
        Intent intent = new Intent(activity, PayCenterActivity.class);
        intent.putExtra("order_info", orderPayInfo);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Reports to the callback stored by the pay anchor, if any, and always closes the page.
     */
    private void payFailure(String code, String message) {
        PayCallBack payCallBack = PayDelegate.mCallBack;
        if (payCallBack != null) {
            payCallBack.onPayFailure(code, message);
        }
        finish();
    }

    /**
     * Signals success to the shared callback, with no details, and closes the page.
     */
    private void paySuccess(String orderId) {
        PayCallBack payCallBack = PayDelegate.mCallBack;
        if (payCallBack != null) {
            payCallBack.onPaySuccess();
        }
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A grant needs no action; a denial or an empty result array logs a failed payment and
        // closes the page without calling the PayCallBack.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        } else {
            SDKDanaClient.postPayFailed(orderPayInfo.getPay_amount(), CurrencyBean.KRW_TYPE, orderPayInfo.getApp_order_id(), payType, orderPayInfo.getGoogle_pay_id(), "permission denied");
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Order info is only loaded after the pay types arrive
        if (orderPayInfo == null) {
            return;
        }
        // Before a server order exists the cancel event carries getMg_order_id() from the order
        // info; afterwards it carries the server order id.
        if (orderId == null) {
            SDKDanaClient.postPayCancel(orderPayInfo.getPay_amount(), CurrencyBean.KRW_TYPE, payType, orderPayInfo.getMg_order_id(), orderPayInfo.getGoogle_pay_id(), orderPayInfo.getPay_amount());
        } else {
            SDKDanaClient.postPayCancel(orderPayInfo.getPay_amount(), CurrencyBean.KRW_TYPE, payType, orderId, orderPayInfo.getGoogle_pay_id(), orderPayInfo.getPay_amount());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode 9999 is handled here; any other result goes only to the base class.
        if (requestCode == 9999) {
            try {
                // Logs the success and forwards the SDK result string with the server order id to
                // the presenter; the loading dialog stays up until onQueryUnConsumeOrderResult
                // dismisses it.
                if (RESULT_OK == resultCode) {
                    SDKDanaClient.postPaySuccess(orderPayInfo.getPay_amount(), CurrencyBean.KRW_TYPE, orderId, payType, orderPayInfo.getGoogle_pay_id());
                    String resString = data.getStringExtra(Config.PaySDK_Result);
                    showSendLoadingDialog();
                    //支付成功通知支付中心
                    mPayPresenter.doNotifyMyCard(resString, orderId);
                } else if (resultCode == RESULT_CANCELED) {

                    // A cancel closes the page without calling the PayCallBack; only the analytics
                    // event records it.
                    SDKDanaClient.postPayCancel(orderPayInfo.getPay_amount(), CurrencyBean.KRW_TYPE, payType, orderId, orderPayInfo.getGoogle_pay_id(), orderPayInfo.getPay_amount());
                    finish();
                } else {
                    // Any other code is logged with its value, e.g. "errorCode:2", and reported as
                    // 100019.
                    SDKDanaClient.postPayFailed(orderPayInfo.getPay_amount(), CurrencyBean.KRW_TYPE, orderId, payType, orderPayInfo.getGoogle_pay_id(), "errorCode:" + resultCode);
                    payFailure("100019", "Pay cancelled.");
                    finish();
                }
            } catch (Exception e) {
                // Reached e.g. when data is null on RESULT_OK and reading the extra throws;
                // reported as 100009.
                payFailure("100009", "Payment failed");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both rows are disabled before the order request so a second tap cannot start another
        // order; onPayOrderSuccess, onPayOrderFailure and loadDataFail enable them again.
        if (v.getId() == ResourceUtils.getViewId("mcard_pay_ll")) {
            linearMycard.setClickable(false);
            linearRazer.setClickable(false);
            payType = 5;
            SDKDanaClient.postPayStart(1, orderPayInfo.getPay_amount(), CurrencyBean.KRW_TYPE, orderPayInfo.getApp_order_id(), payType + "", orderPayInfo.getGoogle_pay_id(), orderPayInfo.getPay_amount());
            mPayPresenter.getProductInfo();
        } else if (v.getId() == ResourceUtils.getViewId("razer_pay_ll")) {
            linearMycard.setClickable(false);
            linearRazer.setClickable(false);
            payType = 6;
            SDKDanaClient.postPayStart(1, orderPayInfo.getPay_amount(), CurrencyBean.KRW_TYPE, orderPayInfo.getApp_order_id(), payType + "", orderPayInfo.getGoogle_pay_id(), orderPayInfo.getPay_amount());
            mPayPresenter.doRazerOrder();
        } else if (v.getId() == ResourceUtils.getViewId("razer_pin_pay_ll")) {
            // Type 7 uses the same order request as type 6 but leaves the rows clickable.
            payType = 7;
            SDKDanaClient.postPayStart(1, orderPayInfo.getPay_amount(), CurrencyBean.KRW_TYPE, orderPayInfo.getApp_order_id(), payType + "", orderPayInfo.getGoogle_pay_id(), orderPayInfo.getPay_amount());
            mPayPresenter.doRazerOrder();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView, which runs from this request's reply, relies on rootView and the two rows
        // assigned below.
        getSupportPayType();
        setContentView(ResourceUtils.getLayoutId("ky_pay_with_type_activity"));
        rootView = findViewById(ResourceUtils.getViewId("fl_container"));
        // Hidden until initView knows how many channels exist, so no chooser shows when a single
        // channel starts directly.
        rootView.setVisibility(View.INVISIBLE);
        linearMycard = findViewById(ResourceUtils.getViewId("mcard_pay_ll"));
        linearRazer = findViewById(ResourceUtils.getViewId("razer_pay_ll"));
    }

    @Override
    protected void onDestroy() {
        // The page-close event is sent on every destroy, whatever the outcome.
        SDKDanaClient.postPageClose();
        super.onDestroy();
    }

    /**
     * Both values come from SDKSetUtils; an empty one fails initialization and finishes, which
     * initView detects through isFinishing(). orderPayInfo is passed as read, before initView's
     * null check.
     */
    public void onInitPayResult(String resourceId, String payUrl) {
        if (TextUtils.isEmpty(resourceId) || TextUtils.isEmpty(payUrl)) {
            payFailure("100011", "Payment initialization failed");
            finish();
            return;
        }
        mPayPresenter.initResourceId(resourceId);
        mPayPresenter.initBaseUrl(payUrl);
        mPayPresenter.initOrderInfo(orderPayInfo);
    }

    @Override
    public void onQueryUnConsumeOrderResult(int code, String info) {
        dismissSendLoadingDialog();
        // Code 0 is reported as success; any other code is reported as failure 100009.
        if (code == 0) {
            paySuccess(orderPayInfo.getMg_order_id());
        } else {
            payFailure("100009", "Payment failed");
            finish();
        }
    }

    @Override
    public void onPayOrderFailure(String errorMsg) {
        linearMycard.setClickable(true);
        linearRazer.setClickable(true);
        payFailure("100015", errorMsg);
        finish();
    }

    @Override
    public void onPayOrderSuccess(PayOrderInfo orderInfo) {
        linearMycard.setClickable(true);
        linearRazer.setClickable(true);
        // A reply without an order id fails with an empty code and the server's message.
        if (TextUtils.isEmpty(orderInfo.getOrder_id())) {
            payFailure("", orderInfo.getMsg());
            return;
        }
        orderId = orderInfo.getOrder_id();
        payOrderInfo = orderInfo;
        // Stage 2 start event, now with the server order id.
        SDKDanaClient.postPayStart(2, orderPayInfo.getPay_amount(), CurrencyBean.KRW_TYPE, orderId, payType + "", orderPayInfo.getGoogle_pay_id(), orderPayInfo.getPay_amount());
        if (payType == 5) {
            // MyCardSDK gets true as its first argument only when env is exactly "0".
            new MyCardSDK(this).StartPayActivityForResult(TextUtils.equals(orderInfo.getEnv(), "0"), orderInfo.getAuth_code());
        } else if (payType == 6) {
            // The page closes right after the web page is shown, so type 6 produces no activity
            // result here.
            new KyWebActivity(this, orderInfo.getPayment_url(), false).show();
            finish();
        }
    }

    @Override
    public void onPayConsumeSuccess(PayOrderInfo orderInfo) {
    }

    @Override
    public void loadDataFail(String code) {
        linearMycard.setClickable(true);
        linearRazer.setClickable(true);
    }
}
