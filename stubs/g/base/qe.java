package g.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.news.common.settings.api.SettingsData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the settings library's local cache of the settings it last received. Kept in the
 * SharedPreferences file "settings_local_cache": under a storage key, the settings JSON text, and
 * under that key plus "_token", its token.
 */
public class qe {
    private final SharedPreferences mPrefs;

    private qe(Context context) {
        mPrefs = context.getSharedPreferences("settings_local_cache", Context.MODE_PRIVATE);
    }

    public static qe a(Context context) {
        return new qe(context);
    }

    public SettingsData a(String storageKey) {
        String settings = mPrefs.getString(storageKey, null);
        if (settings == null) {
            return null;
        }
        try {
            return new SettingsData(new JSONObject(settings), mPrefs.getString(storageKey + "_token", null));
        } catch (JSONException e) {
            return null;
        }
    }
}
