package com.bytedance.news.common.settings.api;

import org.json.JSONObject;

/** Stand-in for the settings library's SettingsData: the settings JSON and the token it came with. */
public class SettingsData {
    private final JSONObject mAppSettings;
    private final String mToken;

    public SettingsData(JSONObject appSettings, String token) {
        mAppSettings = appSettings;
        mToken = token;
    }

    public JSONObject getAppSettings() {
        return mAppSettings;
    }

    public String getToken() {
        return mToken;
    }
}
