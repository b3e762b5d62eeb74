package com.bytedance.ttgame.framework.module.spi;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import g.base.tu;

/**
 * Lifecycle callbacks of a module.
 **/
@Keep
public interface ModuleLifecycle {

    /**
     * initialize module
     *
     * @param context context for initializing
     */
    default void onInit(@NonNull tu context) {

    }

    /**
     * called on release
     *
     * @param context context for releasing
     */
    default void onRelease(@NonNull tu context) {

    }
}
