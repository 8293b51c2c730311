/*
 * Maps each HttpHelperTag to an HttpContract constant through a Supplier, and getHttpApiUrl reads
 * that constant when asked. The supplier runs on every call, so the URL is the constant's value at
 * that moment, not a copy taken when the enum loaded.
 */
package com.app.commom_ky.http.contract;

import java.util.function.Supplier;

/**
 * Hands out HttpContract's endpoint URLs by tag. The payment centre's tags give paths that the
 * caller joins to the pay address.
 */
public class HttpInterfaceConfig {
    public enum HttpHelperTag {
        Http_Tag_Sdk_Config(() -> HttpContract.SDK_CONFIG),
        Http_Tag_Sdk_Active(() -> HttpContract.SDK_ACTIVE),
        Http_Tag_Is_Eu_Info(() -> HttpContract.IS_EU_INFO),
        Http_Tag_Sdk_Survey(() -> HttpContract.SDK_SURVEY),
        Http_Tag_Role_Save(() -> HttpContract.SDK_ROLE_SAVE),
        Http_Tag_User_Login(() -> HttpContract.USER_LOGIN),
        Http_Tag_Quick_Login(() -> HttpContract.USER_QUICK_LOGIN),
        Http_Tag_Log_Out(() -> HttpContract.LOG_OUT),
        Http_Tag_Vip_Dialog(() -> HttpContract.VIP_DIALOG),
        Http_Tag_Pay_Get_Order(() -> HttpContract.SDK_PAY_GET_ORDER),
        Http_Tag_Pay_Type_Info(() -> HttpContract.PAY_TYPE_SUPPORT),
        Http_Tag_Pay_Mycard_Order(() -> HttpContract.PAY_DO_MYCARD_ORDER),
        Http_Tag_Pay_Mycard_Notify(() -> HttpContract.PAY_DO_MYCARD_NOTIFY),
        Http_Tag_Pay_Razer_Order(() -> HttpContract.PAY_DO_RAZER_ORDER);

        /**
         * Read only through getHttpApiUrl; each get reads again the HttpContract field named in
         * the lambda.
         */
        private final Supplier<String> url;

        HttpHelperTag(Supplier<String> url) {
            this.url = url;
        }
    }

    /**
     * Returns whatever the tag's constant holds. For the MyCard notify tag this is a path that
     * OrderCheckUtil appends to the pay URL.
     */
    public static String getHttpApiUrl(HttpHelperTag tag) {
        return tag.url.get();
    }
}
