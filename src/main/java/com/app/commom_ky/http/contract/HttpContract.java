/*
 * Holds the server endpoint URLs as static constants, computed once while the class initializes.
 * Each prefixed constant joins the ROOT_URL meta value, a locale segment chosen from the
 * ky_country string resource, and a fixed path. Because this runs at class initialization,
 * CommonPartyInit.init must already have set mContext, or the first access throws and the class
 * fails to initialize. Values are fixed after that, so later changes to the resource or meta data
 * are not picked up. REAL_CHECK and the action suffixes further down get no prefix.
 */
package com.app.commom_ky.http.contract;

import com.app.commom_ky.CommonPartyInit;
import com.app.commom_ky.utils.MetaUtils;
import com.app.commom_ky.utils.ResourceUtils;

/**
 * Fields are package-private, so only classes in this package can read them. SDK_PAY_CONFIG and
 * PAY_TYPE_SUPPORT resolve to the same URL, as do SDK_PAY_INFO and GET_PRODUCTINFO. Editing one
 * path of a pair leaves the other unchanged.
 */
public class HttpContract {

    /**
     * This is declared above every constant that calls getBaseUrl, so textual initialization order
     * sets it first. If it were moved below them, those constants would read null and start with
     * the text "null".
     */
    public static final String BASE_URL = MetaUtils.getSolmeraParam(CommonPartyInit.mContext, "ROOT_URL");//基路径

    /**
     * This absolute URL is used as written, without BASE_URL or a country segment, so it is
     * identical for every ky_country value.
     */
    static final String REAL_CHECK = "https://id.publisher.example/api/v1/ythiendolongky/check";

    /**
     * SDK初始化接口
     */
    static final String SDK_CONFIG = getBaseUrl() + "/sdk/config/sdkInit";
    /**
     * SDK激活接口
     */
    static final String SDK_ACTIVE = getBaseUrl() + "/sdk/active";
    /**
     * SDK统计接口
     */
    static final String SDK_SURVEY = getBaseUrl() + "/sdk/account/survey";
    /**
     * SDK角色上传
     */
    static final String SDK_ROLE_SAVE = getBaseUrl() + "/sdk/account/roleLoginLog";

    /**
     * SDK支付配置接口
     */
    static final String SDK_PAY_CONFIG = getBaseUrl() + "/sdk/config/pay";
    /**
     * SDK支付订单申请接口
     */
    static final String SDK_PAY_GET_ORDER = getBaseUrl() + "/sdk/account/zf/create";
    /**
     * SDK订单支付
     */
    static final String SDK_PAY_SEND = getBaseUrl() + "/sdk/account/zf/check/google";
    /**
     * 领取预注册礼包
     */
    static final String SDK_PAY_GIFT_SEND = getBaseUrl() + "/sdk/account/getPreRegistrationGift";
    /**
     * SDK MyCard订单支付
     */
    static final String SDK_PAY_MYCARD_SEND = getBaseUrl() + "/sdk/account/zf/check/mycard";
    /**
     * SDK ONE STORE订单支付
     */
    static final String SDK_PAY_ONE_SEND = getBaseUrl() + "/sdk/account/zf/check/onestore";
    /**
     * SDK Samsung订单支付
     */
    static final String SDK_PAY_SAMSUNG_SEND = getBaseUrl() + "/sdk/account/zf/check/samsung";
    /**
     * SDK Aptoide订单支付
     */
    static final String SDK_PAY_APTOIDE_SEND = getBaseUrl() + "/sdk/account/zf/check/aptoide";
    /**
     * SDK 华为订单支付
     */
    static final String SDK_PAY_HUAWEI_SEND = getBaseUrl() + "/sdk/account/zf/check/huawei";
    /**
     * 获取商品信息
     */
    static final String SDK_PAY_INFO = getBaseUrl() + "/sdk/config/getProductInfo";
    /**
     * app更新信息
     */
    static final String APP_UPDATE_INFO = getBaseUrl() + "/sdk/config/appIteration";
    /**
     * 用户登录
     */
    static final String USER_LOGIN = getBaseUrl() + "/sdk/account/loginAccount";
    /**
     * 用户注册
     */
    static final String USER_REGISTER = getBaseUrl() + "/sdk/account/regEmail";
    /**
     * 第三方登录
     */
    static final String THIRD_LOGIN = getBaseUrl() + "/third/authorize";

    /**
     * 快速登录，游客登录
     */
    static final String USER_QUICK_LOGIN = getBaseUrl() + "/sdk/guest/login";

    /**
     * 使用手机登录
     */
    static final String USER_SECOND_LOGIN = getBaseUrl() + "/sdk/account/loginCode";
    /**
     * 手机获取验证码
     */
    static final String PHONE_GET_VERIFY_CODE = getBaseUrl() + "/sdk/account/code";
    /**
     * 邮箱获取验证码
     */
    static final String EMAIL_GET_VERIFY_CODE = getBaseUrl() + "/sdk/email/sendCode";

    /**
     * 手机号绑定
     */
    static final String PHONE_BINDING = getBaseUrl() + "/sdk/account/bindMobile";
    /**
     * 邮箱绑定快速注册
     */
    static final String USER_ACCOUNT_BINDING_UPGRAD = getBaseUrl() + "/sdk/guest/upgradeToAccount";
    /**
     * 邮箱未登录绑定
     */
    static final String USER_ACCOUNT_BINDING = getBaseUrl() + "/sdk/account/bindAccount";
    /**
     * 手机绑定快速注册
     */
    static final String USER_MOBILE_BINDING = getBaseUrl() + "/sdk/guest/upgradeToMobile";
    /**
     * 邮箱重置密码
     */
    static final String USER_PASSWORD_SET_EMAIL = getBaseUrl() + "/sdk/account/findPassByEmail";
    /**
     * 手机重置密码
     */
    static final String USER_PASSWORD_SET_PHONE = getBaseUrl() + "/sdk/account/findPassByMobile";
    /**
     * 旧密码重置密码
     */
    static final String USER_PASSWORD_SET_OLD_PWD = getBaseUrl() + "/sdk/account/updatePassByOld";
    /**
     * 校验手机号是否存在
     */
    static final String PHONE_CHECK_EXIST = getBaseUrl() + "/sdk/account/checkAccountExist";
    /**
     * 个人中心用户信息
     */
    static final String USER_INFO = getBaseUrl() + "/sdk/account/userInfo";
    /**
     * 登出
     */
    static final String LOG_OUT = getBaseUrl() + "/sdk/account/logout";
    /**
     * 邮箱绑定信息
     */
    static final String EMAIAL_BINDING_INFO = getBaseUrl() + "/sdk/account/bindInfo";

    /**
     * 手机登录设置密码
     */
    static final String SET_PHONE_PWD = getBaseUrl() + "/sdk/account/createPass";
    /**
     * 订单结果查询
     */
    static final String QUERY_PAY_RESULT = getBaseUrl() + "/pay/getResult";
    /**
     * H5充值
     */
    static final String H5_DO_PAY = getBaseUrl() + "/pay/doPay";
    /**
     * These payment suffixes skip getBaseUrl, so whatever code uses them must join them to a host
     * and locale itself.
     */
    static final String PAY_DO_ORDER = "/?action=googleplayvicky";
    static final String PAY_CHECK_CONSUME_ORDER = "/?action=googleplayvickynotify";
    static final String PAY_DO_HW_ORDER = "?action=huaweiseanotify";
    /**
     * The payget and paypost paths below are likewise bare suffixes with no base or country
     * segment.
     */
    static final String PAY_DO_MYCARD_ORDER = "/payget/mycardmgmobile";
    static final String PAY_DO_MYCARD_NOTIFY = "/payget/mycardmgnotify";
    static final String PAY_DO_RAZER_ORDER = "/paypost/razermgcreate";

    /**
     * 获取模块列表
     */
    static final String GET_MODULE_LIST = getBaseUrl() + "/sdk/config/moduleList";
    /**
     * 获取反馈类型
     */
    static final String GET_TYPE_LIST = getBaseUrl() + "/sdk/feedback/type";
    /**
     * 提交反馈
     */
    static final String POST_FEED_BACK = getBaseUrl() + "/sdk/account/customer/post";
    /**
     * 提交客服回复反馈
     */
    static final String POST_FEED_BACK_REPLY = getBaseUrl() + "/sdk/account/customer/reply";
    /**
     * 回复反馈
     */
    static final String POST_CONTION_FEED_BACK = getBaseUrl() + "/sdk/account/replyFeedback";
    /**
     * 查询反馈列表
     */
    static final String CHECK_FEED_BACK_LIST = getBaseUrl() + "/sdk/account/customer/feedbackList";
    /**
     * 反馈回复列表
     */
    static final String CHECK_FEED_BACK_REPLY_LIST = getBaseUrl() + "/sdk/account/customer/replyList";
    /**
     * 关闭本次反馈
     */
    static final String CHECK_FEED_BACK_CLOSE = getBaseUrl() + "/sdk/account/customer/close";

    /**
     * 帐户中心红点
     */
    static final String ACCOUNT_RED_DOT = getBaseUrl() + "/sdk/account/redDot";

    /**
     * 配置用户协议及隐私政策
     */
    static final String CONFIG_AGREEMENT = getBaseUrl() + "/sdk/config/agreement";
    /**
     * 修改密码校验当前密码
     */
    static final String CHECK_CURRENT_PWD = getBaseUrl() + "/sdk/account/checkPass";
    /**
     * 修改手机号校验验证码
     */
    static final String CHECK_PHONE_VERIFY_CODE = getBaseUrl() + "/sdk/account/checkCode";
    /**
     * 修改邮箱校验验证码
     */
    static final String CHECK_EMAIL_VERIFY_CODE = getBaseUrl() + "/sdk/email/checkCode";
    /**
     * 已登录状态绑定第三方账号
     */
    static final String ACCOUNT_BIND_THIRD = getBaseUrl() + "/sdk/account/bindThirdAccount";
    /**
     * 游客绑定第三方账号
     */
    static final String ACCOUNT_BIND_THIRD_UPGRADE = getBaseUrl() + "/sdk/guest/upgradeToThirdAccount";
    /**
     * 获取支持支付类型
     */
    static final String PAY_TYPE_SUPPORT = getBaseUrl() + "/sdk/config/pay";
    /**
     * 删除角色回复
     */
    static final String ACCOUNT_TYPE_DELETE_RESTORE = getBaseUrl() + "/user/delete";
    /**
     * 查询角色有无遗留的订单
     */
    static final String ACCOUNT_TYPE_DELETE_INFO = getBaseUrl() + "/sdk/account/deleteInfo";

    /**
     * 手机号找回用户信息
     */
    static final String PHONE_FIND_ACCOUNT = getBaseUrl() + "/sdk/account/getUsernameByMobile";
    /**
     * 游戏自定义faq接口
     */
    static final String CUSTOM_FAQ = getBaseUrl() + "/sdk/faq";
    /**
     * 游戏图片上传
     */
    static final String PIC_UPLOAD = getBaseUrl() + "/sdk/account/customer/upload";
    /**
     * 是否属于欧盟身份
     */
    static final String IS_EU_INFO = getBaseUrl() + "/sdk/config/europe";

    /**
     * Vip弹框
     */
    static final String VIP_DIALOG = getBaseUrl() + "/sdk/account/xinxiang";

    /**
     * 获取商品信息
     */
    static final String GET_PRODUCTINFO = getBaseUrl() + "/sdk/config/getProductInfo";

    /**
     * 前置码登录
     */
    static final String PREAMBLE_CODE_LOGIN = getBaseUrl() + "/sdk/account/preambleCodeLogin";

    /**
     * 获取前置码详情
     */
    static final String PREAMBLE_CODE_GET = getBaseUrl() + "/sdk/account/preambleCodeDetail";

    /**
     * 生成前置码
     */
    static final String PREAMBLE_CODE_CREATE = getBaseUrl() + "/sdk/account/preambleCodeGenerate";


    //根据ky_country配置的国家区号拼接接口前缀
    private static String getBaseUrl() {
        // Every switch branch, default included, assigns url. Without the default branch, url
        // would not be definitely assigned and the return would not compile.
        String url;
        // ky_country holds a dialling code. This runs once for every constant during class
        // loading and reads the same resource each time. Example: with "+82" and BASE_URL "R",
        // USER_INFO becomes "R/kor/sdk/account/userInfo".
        String countryCode = CommonPartyInit.mContext.getString(ResourceUtils.getStringId("ky_country"));
        // A string switch matches by exact equals, so a value such as "82" without the plus sign,
        // or with surrounding spaces, falls to default. A null string would throw a
        // NullPointerException here.
        switch (countryCode) {
            case "+33":
                url = "/fr";
                break;
            case "+66":
                url = "/th";
                break;
            case "+81":
                url = "/jpn";
                break;
            case "+82":
                url = "/kor";
                break;
            case "+84":
                url = "/vie";
                break;
            case "+86":
                url = "/zh_cn";
                break;
            case "+49":
                url = "/de";
                break;
            // Three dialling codes share the "/cht" segment. For example, "+853" yields BASE_URL +
            // "/cht".
            case "+852":
            case "+853":
            case "+886":
                url = "/cht";
                break;
            // "+971" maps to the "/en" segment rather than a segment of its own.
            case "+971":
                url = "/en";
                break;
            // Any unlisted code, for example "+1", adds no segment. USER_LOGIN then becomes
            // BASE_URL + "/sdk/account/loginAccount".
            default:
                url = "";
                break;
        }
        // The caller appends its path to this prefix. With "+886", SDK_ACTIVE becomes BASE_URL +
        // "/cht/sdk/active".
        return BASE_URL + url;
    }
}
