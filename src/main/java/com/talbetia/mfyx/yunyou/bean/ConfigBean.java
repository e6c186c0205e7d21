/*
 * Wraps the parsed config JSON and reads each field on demand with optString, so a missing key
 * gives an empty string rather than an exception.
 */
package com.talbetia.mfyx.yunyou.bean;

import org.json.JSONObject;

/**
 * The app's config, read from assets/config.json.
 */
public class ConfigBean {
    private final JSONObject json;

    public ConfigBean(JSONObject json) {
        this.json = json;
    }

    public String getGame_url() {
        return json.optString("game_url");
    }

    public String getLanding_page_id() {
        return json.optString("landing_page_id");
    }

    public String getPlan_id() {
        return json.optString("plan_id");
    }

    public String getClient() {
        return json.optString("client");
    }
}
