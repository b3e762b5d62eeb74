package com.bytedance.ttgame.framework.module.spi;

import g.base.tu;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Finds services and modules registered through META-INF/services.
 */
public enum ModuleManager {
    INSTANCE;

    private final Map<Class<?>, Object> mServices = new ConcurrentHashMap<>();
    private final List<ModuleLifecycle> mModules = new ArrayList<>();

    /**
     * Returns the registered implementation of type, created once, or null when none is registered.
     */
    public <T> T getService(Class<T> type) {
        return type.cast(mServices.computeIfAbsent(type, key -> {
            Iterator<?> services = ServiceLoader.load(key).iterator();
            return services.hasNext() ? services.next() : null;
        }));
    }

    public void init(tu context) {
        for (ModuleLifecycle module : ServiceLoader.load(ModuleLifecycle.class)) {
            mModules.add(module);
            module.onInit(context);
        }
    }

    public void release(tu context) {
        for (ModuleLifecycle module : mModules) {
            module.onRelease(context);
        }
        mModules.clear();
    }
}
