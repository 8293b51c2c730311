/*
 * Parses the pay-type reply. As BaseApiResponse<PayTypeBean> it is its own payload type, so
 * getData() yields another PayTypeBean whose mycard and razer flags enable a channel only when
 * equal to 1.
 */
package com.solmera.pay;

import com.app.commom_ky.entity.BaseApiResponse;

public class PayTypeBean extends BaseApiResponse<PayTypeBean> {

    private int mycard;
    private int razer;

    public int getMycard() {
        return mycard;
    }

    public void setMycard(int mycard) {
        this.mycard = mycard;
    }

    public int getRazer() {
        return razer;
    }

    public void setRazer(int razer) {
        this.razer = razer;
    }

    @Override
    public String toString() {
        return "PayTypeBean{" +
                "mycard=" + mycard +
                ", razer=" + razer +
                '}';
    }
}
