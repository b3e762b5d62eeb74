package g.base;

import android.content.Context;

/** Stand-in for the settings library's global config: holds the application Context, set once at start. */
public class pz {
    private static Context sContext;

    public static void a(Context context) {
        sContext = context;
    }

    public static Context b() {
        return sContext;
    }
}
