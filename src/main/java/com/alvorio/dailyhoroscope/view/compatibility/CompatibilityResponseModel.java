/*
 * Gson model for a response carrying a request id under the JSON key reqid and an HTML string
 * under html, with plain getters and setters.
 */
package com.alvorio.dailyhoroscope.view.compatibility;

import com.google.gson.annotations.SerializedName;

public class CompatibilityResponseModel {

    @SerializedName("reqid")
    private String reqid;

    @SerializedName("html")
    private String html;
    public String getReqid() {
        return reqid;
    }

    public void setReqid(String reqid) {
        this.reqid = reqid;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

}
