/*
 * Fetches settings for the settings framework. request() builds a Retrofit client for the GSDK
 * server URL, sends the GET through SDKSettingsApi with the current params map, and turns the tk
 * reply into a Response. setCustomParams must be called before request() for its map to be used. A
 * failed call, or a reply whose a() check fails, gives a Response with success true and no
 * settingsData. A reply whose b part is null gives null.
 */
package com.bytedance.ttgame.framework.module.settings;

import com.bytedance.news.common.settings.api.RequestService;
import com.bytedance.news.common.settings.api.Response;
import com.bytedance.news.common.settings.api.SettingsData;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Retrofit;
import com.bytedance.ttgame.framework.module.network.IRetrofitService;
import com.bytedance.ttgame.framework.module.spi.ModuleManager;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;

import g.base.tk;
import g.base.tl;

import java.util.HashMap;

import org.json.JSONObject;

import timber.log.Timber;

public class SDKSettingsRequestServiceImpl implements RequestService {
    private static final String TAG = "SDKSettingsRequestServiceImpl";
    private tl mSettingsMode;
    public static final String CALLER_NAME = "gsdk";

    // allow customize params
    private HashMap<String, Object> params = new HashMap<>();

    public SDKSettingsRequestServiceImpl(tl settingsMode) {
        mSettingsMode = settingsMode;
    }

    /**
     * Stores the caller's map itself, so request() in tl.SDK mode adds caller_name to that very
     * map. If the map is null, that put throws a NullPointerException.
     */
    public void setCustomParams(HashMap<String, Object> params) {
        this.params = params;
    }

    @Override
    public Response request() {

        IRetrofitService retrofitService =
                ModuleManager.INSTANCE.getService(IRetrofitService.class);
        Retrofit retrofit =
                retrofitService.createNewRetrofit(ChannelConstants.GSDK_SERVER_URL);
        SDKSettingsApi api = retrofit.create(SDKSettingsApi.class);
        if (mSettingsMode == tl.SDK) {
            params.put("caller_name", CALLER_NAME);
        }
        Call<tk> call = api.fetchSettings(true, params);

        tk settings = null;
        try {
            // An exception from execute or f is only logged and leaves settings null, which leads
            // into the success-without-data branch below.
            settings = call.execute().f();
        } catch (Exception e) {
            Timber.tag(TAG).w(e.toString());
        }

        // Callers cannot tell a failed fetch from an empty one here: both come back with success
        // true and settingsData unset.
        if (settings == null || !settings.a()) {
            Response response = new Response();
            response.success = true;
            return response;
        }

        return constructSettingsData(settings);
    }

    private Response constructSettingsData(tk response) {
        // This null is returned unchanged by request().
        if (response.b == null){
            return null;
        }
        Response ret = new Response();
        try {
            JSONObject appSettings = new JSONObject();
            // A null b.a gives an empty JSONObject, so settingsData is never built around a null
            // object.
            if (response.b.a != null){
                appSettings = new JSONObject(response.b.a);
            }
            // success is set only after b.a parses. If parsing throws, ret is still returned, with
            // success and settingsData left unassigned. If b.b fails to parse, vidInfo stays an
            // empty JSONObject.
            ret.success = response.a();
            ret.settingsData = new SettingsData(appSettings, null);
            ret.vidInfo = new JSONObject();
            if (response.b.b != null){
                ret.vidInfo = new JSONObject(response.b.b);
            }
        } catch (Exception e) {
            Timber.tag(TAG).w(e.toString());
        }
        return ret;

    }
}
