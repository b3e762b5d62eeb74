package com.bytedance.ttgame.framework.module.settings;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.bytedance.news.common.settings.api.SettingsData;

import g.base.pg;
import g.base.pz;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {
    private Context context;
    private pg storage;
    private APPSettings$$Impl app;
    private SDKSettings$$Impl sdk;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        pz.a(context);
        storage = new pg(context, "Gsdk_settings");
        app = new APPSettings$$Impl(storage);
        sdk = new SDKSettings$$Impl(storage);
    }

    /** Does the settings library's part: its local cache receives settings for a storage key. */
    private void cache(String storageKey, String settings, String token) {
        context.getSharedPreferences("settings_local_cache", Context.MODE_PRIVATE).edit()
                .putString(storageKey, settings).putString(storageKey + "_token", token).commit();
    }

    @Test
    public void getValueReadsItsOwnKey() {
        assertEquals("", app.getValue());
        storage.a("gsdk_settings_APP", "{\"a\":1}");
        storage.b();
        assertEquals("{\"a\":1}", app.getValue());
        assertEquals("", sdk.getValue());
        assertEquals("", new APPSettings$$Impl(null).getValue());
    }

    @Test
    public void updateSettingsWritesItsOwnKeyAndRecordsTheToken() throws Exception {
        cache("gsdk_settings_APP", "{\"a\":2}", "t1");
        app.updateSettings(null);
        app.updateSettings(new SettingsData(new JSONObject("{\"a\":1}"), "t1"));
        assertEquals("{\"a\":1}", app.getValue());
        assertEquals("", sdk.getValue());

        app.updateSettings(null);
        assertEquals("{\"a\":1}", app.getValue());
        app.updateSettings(new SettingsData(null, "t2"));
        assertEquals("{\"a\":1}", app.getValue());
        app.updateSettings(null);
        assertEquals("{\"a\":2}", app.getValue());

        new SDKSettings$$Impl(null).updateSettings(new SettingsData(new JSONObject("{\"s\":1}"), "t3"));
        assertEquals("", sdk.getValue());
    }

    @Test
    public void updateSettingsWithNullReloadsOnNewVersionOrPendingCache() {
        cache("gsdk_settings_APP", "{\"a\":1}", "t1");
        cache("gsdk_settings_SDK", "{\"s\":1}", null);
        app.updateSettings(null);
        assertEquals("{\"a\":1}", app.getValue());
        assertEquals("", sdk.getValue());
        sdk.updateSettings(null);
        assertEquals("{\"s\":1}", sdk.getValue());

        cache("gsdk_settings_APP", "{\"a\":2}", "t2");
        cache("gsdk_settings_SDK", "{\"s\":2}", null);
        app.updateSettings(null);
        sdk.updateSettings(null);
        assertEquals("{\"a\":2}", app.getValue());
        assertEquals("{\"s\":1}", sdk.getValue());

        cache("gsdk_settings_APP", "{\"a\":3}", "t2");
        app.updateSettings(null);
        assertEquals("{\"a\":2}", app.getValue());
    }
}
