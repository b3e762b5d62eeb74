package com.bytedance.ttgame.framework.module.util;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.bytedance.ttgame.core.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PermissionMediatorTest {
    private Activity activity;
    private final List<String> calls = new ArrayList<>();
    private final PermissionMediator.OnPermissionRequestListener listener = new PermissionMediator.OnPermissionRequestAdapter() {
        @Override
        public void onPermissionRequest(boolean pass, String permission) {
            calls.add(pass + " " + permission);
        }

        @Override
        public void onPermissionRequest(boolean pass, String[] permissions, int[] rets, boolean[] refusePermanents) {
            calls.add(pass + " " + Arrays.toString(permissions) + " " + Arrays.toString(rets) + " " + Arrays.toString(refusePermanents));
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private int requestCode() {
        return shadowOf(activity).getLastRequestedPermission().requestCode;
    }

    @Test
    public void checkPermissionPassesGrantedAtOnceAndRequestsTheMissingOnes() {
        shadowOf(activity.getApplication()).grantPermissions(CAMERA, READ_CONTACTS);
        PermissionMediator.checkPermission(activity, CAMERA, listener);
        PermissionMediator.checkPermission(activity, new String[]{CAMERA, READ_CONTACTS}, listener);
        PermissionMediator.checkPermission(null, CAMERA, listener);
        PermissionMediator.checkPermission(activity, new String[0], listener);
        assertEquals(List.of("true " + CAMERA, "true [" + CAMERA + ", " + READ_CONTACTS + "] null null"), calls);
        assertNull(shadowOf(activity).getLastRequestedPermission());

        PermissionMediator.checkPermission(activity, new String[]{CAMERA, WRITE_EXTERNAL_STORAGE}, listener);
        assertEquals(List.of(WRITE_EXTERNAL_STORAGE), Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        assertEquals(2, calls.size());
    }

    @Test
    public void requestCodesRollFrom255To0() {
        PermissionMediator.checkPermission(activity, CAMERA, listener);
        for (int i = 0; i < 256; i++) {
            int previous = requestCode();
            PermissionMediator.checkPermission(activity, CAMERA, listener);
            assertEquals(previous == 255 ? 0 : previous + 1, requestCode());
        }
    }

    @Test
    public void dispatchCallsTheListenerOnceThenForgetsIt() {
        PermissionMediator.checkPermission(activity, new String[]{CAMERA, READ_CONTACTS}, listener);
        int code = requestCode();
        PermissionMediator.dispatchPermissionResult(activity, code, new String[0], new int[0]);
        PermissionMediator.dispatchPermissionResult(activity, 256, new String[]{CAMERA}, new int[]{PERMISSION_GRANTED});
        assertTrue(calls.isEmpty());

        String[] permissions = {CAMERA, READ_CONTACTS};
        PermissionMediator.dispatchPermissionResult(activity, code, permissions, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED});
        PermissionMediator.dispatchPermissionResult(activity, code, permissions, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertEquals(List.of("false [" + CAMERA + ", " + READ_CONTACTS + "] [0, -1] [false, true]"), calls);

        PermissionMediator.checkPermission(activity, permissions, listener);
        PermissionMediator.dispatchPermissionResult(activity, requestCode(), permissions, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertEquals("true [" + CAMERA + ", " + READ_CONTACTS + "] [0, 0] [false, false]", calls.get(1));
    }

    @Test
    public void denialForGoodShowsTheGrantToastOfCameraAndStorage() {
        PermissionMediator.checkPermission(activity, CAMERA, new PermissionMediator.OnPermissionRequestAdapter() {
            @Override
            public void onPermissionRequest(boolean pass, String permission, boolean refusePermanent) {
                calls.add(pass + " " + permission + " " + refusePermanent);
            }
        });
        PermissionMediator.dispatchPermissionResult(activity, requestCode(), new String[]{CAMERA}, new int[]{PERMISSION_DENIED});
        assertEquals(List.of("false " + CAMERA + " true"), calls);
        assertEquals(activity.getString(R.string.gsdk_webview_upload_permission_video), ShadowToast.getTextOfLatestToast());

        PermissionMediator.dispatchPermissionResult(activity, 256, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.gsdk_webview_upload_permission_file), ShadowToast.getTextOfLatestToast());

        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        PermissionMediator.dispatchPermissionResult(activity, 256, new String[]{CAMERA, READ_CONTACTS}, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void refusalQueriesAnswerFromThePermissionState() {
        shadowOf(activity.getApplication()).grantPermissions(READ_CONTACTS);
        assertTrue(PermissionMediator.permissionIsRefuseAndHide(activity, CAMERA));
        assertFalse(PermissionMediator.permissionIsRefuseAndHide(activity, READ_CONTACTS));

        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        assertFalse(PermissionMediator.permissionIsRefuseAndHide(activity, CAMERA));
        String[] permissions = {CAMERA, WRITE_EXTERNAL_STORAGE};
        assertFalse(PermissionMediator.permissionIsRefuseAndHide(activity, permissions, new int[]{PERMISSION_DENIED, PERMISSION_GRANTED}));
        assertTrue(PermissionMediator.permissionIsRefuseAndHide(activity, permissions, new int[]{PERMISSION_DENIED, PERMISSION_DENIED}));

        boolean[] refusePermanents = new boolean[2];
        PermissionMediator.permissionsIsRefusedPermanent(activity, permissions, new int[]{PERMISSION_DENIED, PERMISSION_GRANTED}, refusePermanents);
        assertFalse(PermissionMediator.hasPermissionRefusedPermanent(refusePermanents));
        PermissionMediator.permissionsIsRefusedPermanent(activity, permissions, new int[]{PERMISSION_DENIED, PERMISSION_DENIED}, refusePermanents);
        assertEquals("[false, true]", Arrays.toString(refusePermanents));
        assertTrue(PermissionMediator.hasPermissionRefusedPermanent(refusePermanents));
    }
}
