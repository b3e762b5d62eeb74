package g.base;

import android.content.Context;

/** Stand-in for the settings library's exposed-settings manager; only its instance is asked for. */
public class pv {
    private static final pv INSTANCE = new pv();

    public static pv a(Context context) {
        return INSTANCE;
    }
}
