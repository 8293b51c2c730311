/*
 * Receives the SDK config JSON, with properties named after its keys. SDKSetUtils keeps it and
 * reads pay_url and pay_resource_id from it.
 */
package com.app.commom_ky.entity.config;

import java.util.ArrayList;
import java.util.List;

public class SDKConfigBean {
    /**
     * Starts as an empty list, so a config JSON without support_login still gives a list rather
     * than null.
     */
    private List<SupportLoginBean> support_login = new ArrayList<>();
    private String pay_url;
    private String pay_resource_id;

    public List<SupportLoginBean> getSupport_login() {
        return support_login;
    }

    public void setSupport_login(List<SupportLoginBean> support_login) {
        this.support_login = support_login;
    }

    public String getPay_url() {
        return pay_url;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }

    public String getPay_resource_id() {
        return pay_resource_id;
    }

    public void setPay_resource_id(String pay_resource_id) {
        this.pay_resource_id = pay_resource_id;
    }

    /**
     * One supported login way, named by its type string.
     */
    public static class SupportLoginBean {
        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
