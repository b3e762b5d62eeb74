package com.bytedance.ttgame.framework.module.spi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bytedance.ttgame.framework.module.network.IRetrofitService;
import com.bytedance.ttgame.framework.module.network.RetrofitServiceImpl;

import g.base.tu;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModuleManagerTest {
    static final List<String> CALLS = new ArrayList<>();

    /** A module as a caller writes it, registered under src/test/resources/META-INF/services. */
    public static class RecordingModule implements ModuleLifecycle {
        @Override
        public void onInit(tu context) {
            CALLS.add("init " + context.a().getPackageName());
        }

        @Override
        public void onRelease(tu context) {
            CALLS.add("release " + context.a().getPackageName());
        }
    }

    /** Overrides neither callback, so it runs on the defaults. */
    public static class PlainModule implements ModuleLifecycle {
    }

    @Test
    public void getServiceFindsTheRegisteredImplementationOnce() {
        IRetrofitService service = ModuleManager.INSTANCE.getService(IRetrofitService.class);
        assertTrue(service instanceof RetrofitServiceImpl);
        assertSame(service, ModuleManager.INSTANCE.getService(IRetrofitService.class));
        assertNull(ModuleManager.INSTANCE.getService(Runnable.class));
    }

    @Test
    public void initAndReleaseCallEveryRegisteredModule() {
        Context context = RuntimeEnvironment.getApplication();
        tu moduleContext = new tu(context);
        CALLS.clear();
        ModuleManager.INSTANCE.init(moduleContext);
        ModuleManager.INSTANCE.release(moduleContext);
        assertEquals(List.of("init " + context.getPackageName(), "release " + context.getPackageName()), CALLS);
    }
}
