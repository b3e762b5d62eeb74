package g.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the settings library's storage: the SharedPreferences file named by the storage
 * name (@pr's a()). Writes are kept until b() applies them.
 */
public class pg {
    private final SharedPreferences mPrefs;
    private final SharedPreferences.Editor mEditor;

    public pg(Context context, String name) {
        mPrefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        mEditor = mPrefs.edit();
    }

    public boolean h(String key) {
        return mPrefs.contains(key);
    }

    public String a(String key) {
        return mPrefs.getString(key, null);
    }

    public void a(String key, String value) {
        mEditor.putString(key, value);
    }

    public void b() {
        mEditor.apply();
    }
}
