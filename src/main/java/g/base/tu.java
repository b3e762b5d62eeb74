package g.base;

import android.content.Context;

/**
 * Context handed to ModuleLifecycle callbacks.
 */
public class tu {
    private final Context mContext;

    public tu(Context context) {
        mContext = context;
    }

    public Context a() {
        return mContext;
    }
}
