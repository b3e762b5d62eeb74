package g.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.news.common.settings.api.SettingsData;

import java.util.Objects;

/**
 * Stand-in for the settings library's version store, in the SharedPreferences file
 * "settings_version_store": the schema VERSION and the token last applied, per settings class key.
 */
public class qg {
    private final Context mContext;
    private final SharedPreferences mPrefs;

    private qg(Context context) {
        mContext = context;
        mPrefs = context.getSharedPreferences("settings_version_store", Context.MODE_PRIVATE);
    }

    public static qg a(Context context) {
        return new qg(context);
    }

    public int c(String key) {
        return mPrefs.getInt(key + "_version", 0);
    }

    public void a(String key, int version) {
        mPrefs.edit().putInt(key + "_version", version).apply();
    }

    public void b(String key, String token) {
        mPrefs.edit().putString(key + "_token", token).apply();
    }

    /** Pending: the local cache holds data for storageKey that came with another token than the one last applied. */
    public boolean c(String key, String storageKey) {
        SettingsData cached = qe.a(mContext).a(storageKey);
        return cached != null && !Objects.equals(cached.getToken(), mPrefs.getString(key + "_token", null));
    }
}
