/*
 * Builds the request sign that KingNetSdk.signedParams adds to every signed request.
 */
package com.app.commom_ky.utils;

import com.app.commom_ky.CommonPartyInit;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class SignUtils {
    /**
     * MD5 (lower-case hex) of the parameters sorted by name as "k1=v1&k2=v2", followed by the sign
     * key from meta-data KY_SIGN_KEY.
     */
    public static String getSignParams(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        // TreeMap sorts the names in string order, so the sign doesn't depend on the order fields
        // were added. Example: token=t and appid=a give "appid=a&token=t" before the key is
        // appended.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            text.append(text.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
        }
        text.append(MetaUtils.getAdjustParam(CommonPartyInit.mContext, "KY_SIGN_KEY"));
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            // BigInteger drops leading zero bytes, so the %032x padding keeps the result at 32 hex
            // characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
