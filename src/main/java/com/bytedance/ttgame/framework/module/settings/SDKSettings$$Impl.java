/*
 * Keeps the settings held under the key gsdk_settings_SDK. updateSettings writes the app-settings
 * JSON of a SettingsData into the pg passed to the constructor, and getValue reads that string
 * back. When updateSettings receives null, it may take a replacement from qe under the same key.
 * Whether it does depends on how an int that qg holds under this class-name key compares with
 * VERSION, or on a second qg check.
 */
package com.bytedance.ttgame.framework.module.settings;

import com.bytedance.news.common.settings.api.SettingsData;
import com.bytedance.services.apm.api.IEnsure;
import com.google.gson.Gson;

import g.base.pg;
import g.base.pv;
import g.base.pz;
import g.base.qc;
import g.base.qe;
import g.base.qg;
import g.wrapper.news_common.service_manager.e;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import timber.log.Timber;

public class SDKSettings$$Impl implements SDKSettings {
    private static final Gson GSON = new Gson();
    private pg mStorage;
    private pv mExposedManager;
    private IEnsure iEnsure;
    private static final int VERSION = -704116510;
    private final ConcurrentHashMap<String, Object> mStickySettings = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, Object> mTransientSettings = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, Object> mCachedSettings = new ConcurrentHashMap<>();
    private final qc mInstanceCreator = new qc() {
        public <T> T a(Class<T> type) {
            return null;
        }
    };
    public SDKSettings$$Impl(pg storage) {
        mStorage = storage;
        mExposedManager = pv.a(pz.b());
        iEnsure = e.a(IEnsure.class);
    }

    public String getValue() {
        String value = "";
        // Returns an empty string, not null, when there is no storage or the h check on the key
        // fails.
        if (mStorage != null && mStorage.h("gsdk_settings_SDK")) {
            value=  mStorage.a("gsdk_settings_SDK");

        }
        return value;
    }

    public void updateSettings(SettingsData settings) {
        final qg versionStore = qg.a(pz.b());
        if (settings == null) {
            // A differing VERSION is recorded first and always triggers the replacement lookup.
            // With a matching VERSION, the lookup runs only if the two-key check passes; otherwise
            // settings stays null and the method returns below.
            if (VERSION != versionStore.c("Gsdk_settings_com.bytedance.ttgame.framework.module.settings.SDKSettings")) {
                versionStore.a("Gsdk_settings_com.bytedance.ttgame.framework.module.settings.SDKSettings", VERSION);
                settings = qe.a(pz.b()).a("gsdk_settings_SDK");
            }else if (versionStore.c("Gsdk_settings_com.bytedance.ttgame.framework.module.settings.SDKSettings", "gsdk_settings_SDK")) {
                settings = qe.a(pz.b()).a("gsdk_settings_SDK");
            }
        }
        if (settings == null || mStorage == null) {
            return;
        }
        JSONObject appSettings = settings.getAppSettings();
        // A null JSON skips the write, and a write exception is only logged. In both cases
        // mStorage.b() and the token hand-off to qg under the class-name key still run.
        if (appSettings != null) {
            try {
                mStorage.a("gsdk_settings_SDK", appSettings.toString());
            }catch (Exception e) {
                Timber.tag("SDKSettings$$Impl").w(e.toString());
            }
        }
        mStorage.b();
        versionStore.b("Gsdk_settings_com.bytedance.ttgame.framework.module.settings.SDKSettings", settings.getToken());
    }
}
