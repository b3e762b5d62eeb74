/*
 * Routes Android runtime permission requests and their results through static state.
 * checkPermission skips empty or already-granted names. If nothing is left, it reports success to
 * the listener at once; otherwise it stores the listener under a fresh request code and asks the
 * system for the missing permissions. The hosting Activity must pass its permission result to
 * dispatchPermissionResult, which shows a toast for refusals without rationale, works out which
 * refusals are permanent, calls the stored listener once and then drops it. The remaining static
 * helpers give the same refusal checks to other callers.
 */
package com.bytedance.ttgame.framework.module.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bytedance.ttgame.core.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionMediator {
    private static final String TAG = PermissionMediator.class.getSimpleName();

    /**
     * checkPermission的请求码
     */
    private static int sIncRequestCode = 0;

    /**
     * checkPermission的监听器
     */
    private static Map<Integer, OnPermissionRequestListener> mListenerMap = new HashMap<>();

    /**
     * 权限请求回调
     */
    public interface OnPermissionRequestListener {
        /**
         * 申请单个权限的回调
         *
         * @param pass       是否通过申请
         * @param permission 权限名称
         */
        void onPermissionRequest(boolean pass, String permission);

        /**
         * 申请多个权限的回调
         *
         * @param pass        是否通过申请
         * @param permissions 权限组
         * @param rets        权限组的申请结果
         */
        void onPermissionRequest(boolean pass, @NonNull String[] permissions, int[] rets);

        /**
         * 申请单个权限的回调，同时判断是否被永久拒绝
         *
         * @param pass            是否通过申请
         * @param permission      权限名称
         * @param refusePermanent 是否被永久拒绝，即拒绝且不再提醒
         */
        default void onPermissionRequest(boolean pass, String permission, boolean refusePermanent) {
            // checkPermission and dispatchPermissionResult call this three-argument form. The
            // default drops refusePermanent, so a listener that implements only the two-argument
            // form still receives single-permission results.
            onPermissionRequest(pass, permission);
        }

        /**
         * 申请多个权限的回调，同时判断其中是否存在被永久拒绝的权限
         *
         * @param pass             是否通过申请
         * @param permissions      权限组
         * @param rets             权限组的申请结果
         * @param refusePermanents 权限组的申请结果是否存在被永久拒绝
         */
        default void onPermissionRequest(boolean pass, @NonNull String[] permissions, int[] rets, boolean[] refusePermanents) {
            // The default drops refusePermanents, so multi-permission results reach a listener
            // that implements only the three-argument form. When every permission was already
            // granted, checkPermission passes null for rets and refusePermanents.
            onPermissionRequest(pass, permissions, rets);
        }
    }

    /**
     * 只需实现部分回调时使用的adapter类
     */
    public static abstract class OnPermissionRequestAdapter implements OnPermissionRequestListener {

        /**
         * Empty bodies let a subclass override only the variants it needs. Results routed to these
         * forms are dropped unless overridden.
         */
        @Override
        public void onPermissionRequest(boolean pass, String permission) {
        }

        @Override
        public void onPermissionRequest(boolean pass, @NonNull String[] permissions, int[] rets) {
        }
    }

    /**
     * 回调权限申请结果
     *
     * @param activity     调用权限申请的Activity
     * @param requestCode  申请码
     * @param permissions  申请的权限数组
     * @param grantResults 申请的权限返回结果
     */
    public static void dispatchPermissionResult(Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Empty arrays return before any callback, and the listener for requestCode stays in
        // mListenerMap.
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }

        // grantResults must be at least as long as permissions, since both arrays are indexed by
        // the same i.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // For a denied permission, a false rationale is treated as "refused and do not ask
                // again". showGrantToast then shows a message only for camera and storage
                // permissions.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    // 用户拒绝并不再提示
                    showGrantToast(activity.getApplicationContext(), permissions[i]);
                }
            }
        }

        boolean[] refusePermanents = new boolean[permissions.length];
        // Only denied entries are written. Granted ones keep the array default of false.
        permissionsIsRefusedPermanent(activity, permissions, grantResults, refusePermanents);

        // If no listener is found for the code, the callback is skipped. That covers a null
        // listener stored by checkPermission or a code that was never handed out.
        OnPermissionRequestListener listener = mListenerMap.get(requestCode);
        if (listener != null) {
            // With two or more results, the first denial fires one call with pass false and breaks
            // out. For example, [GRANTED, DENIED] gives a single false call. Only an all-granted
            // array reaches the true call below.
            if (permissions.length != 1) {
                boolean pass = true;
                for (int ret : grantResults) {
                    if (ret != PackageManager.PERMISSION_GRANTED) {
                        pass = false;
                        listener.onPermissionRequest(pass, permissions, grantResults, refusePermanents);
                        break;
                    }
                }
                if (pass) {
                    listener.onPermissionRequest(true, permissions, grantResults, refusePermanents);
                }
            } else {
                // A single result uses the three-argument form, with its permanent-refusal flag.
                listener.onPermissionRequest(grantResults[0] == PackageManager.PERMISSION_GRANTED, permissions[0], refusePermanents[0]);
            }
            // Removed after the callback, so each request code fires its listener at most once.
            mListenerMap.remove(requestCode);
        }
    }

    /**
     * 申请单个权限
     *
     * @param activity 承载的activity对象
     * @param permission 单个权限
     * @param listener 监听回调
     */
    public static void checkPermission(Activity activity, String permission, final OnPermissionRequestListener listener) {
        checkPermission(activity, new String[]{permission}, listener);
    }

    /**
     * 批量申请权限
     *
     * @param activity 承载的activity对象
     * @param permissions 权限组
     * @param listener 监听回调
     */
    public static void checkPermission(Activity activity, String[] permissions, final OnPermissionRequestListener listener) {
        // A null activity, a null array or an empty array returns without calling the listener.
        if (activity == null || permissions == null || permissions.length <= 0) {
            return;
        }

        List<String> requestPermissions = new ArrayList<>();
        for (String permission : permissions) {
            // Empty names are skipped. If every name is empty, nothing is requested and the
            // listener is told everything passed.
            if (!TextUtils.isEmpty(permission)) {
                try {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions.add(permission);
                    }
                } catch (Exception e) {
                    // If the permission check throws, the permission is requested anyway instead
                    // of being treated as granted.
                    requestPermissions.add(permission);
                }
            }
        }

        if (!requestPermissions.isEmpty()) {
            sIncRequestCode++;

            // 请求码限制在0~255之间
            if (sIncRequestCode > 255) {
                // Starting from 255, the increment gives 256, which resets the code to 0, so codes
                // run 1 to 255, then 0, then 1 again. The 256th request after a code was used
                // reuses it and replaces any listener still waiting under it.
                sIncRequestCode = 0;
            }
            mListenerMap.put(sIncRequestCode, listener);

            // Only the missing permissions are requested, so the arrays in
            // dispatchPermissionResult cover this subset, not the caller's full array.
            ActivityCompat.requestPermissions(activity, requestPermissions.toArray(new String[requestPermissions.size()]), sIncRequestCode);
        } else {
            if (listener != null) {
                // The length test uses the caller's original array. For example, two names that
                // are both already granted take the multi-permission path, with null rets and null
                // refusePermanents.
                if (permissions.length == 1) {
                    listener.onPermissionRequest(true, permissions[0], false);
                } else {
                    listener.onPermissionRequest(true, permissions, null, null);
                }
            }
        }
    }

    /**
     * 单个权限申请拒绝，并不再提示
     *
     * @param activity   承载的activity对象
     * @param permission 权限
     * @return true 权限申请被拒绝，并不再提示
     */
    public static boolean permissionIsRefuseAndHide(Activity activity, String permission) {
        // Also true for a permission never requested, because the rationale check is false then as
        // well.
        return ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * 多个权限申请是否存在拒绝，并不再提示
     *
     * @param activity      承载的activity对象
     * @param permissions   申请的权限数组
     * @param grantResults  申请的结果数组
     * @return true 权限申请结果中存在被拒绝，并不再提示
     */
    public static boolean permissionIsRefuseAndHide(Activity activity, String[] permissions, int[] grantResults) {
        // Returns at the first denied permission without rationale. grantResults must be at least
        // as long as permissions.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * 多个权限中是否被永久拒绝(被拒绝且不再提醒)
     *
     * @param activity           承载的activity对象
     * @param permissions        申请的权限数组
     * @param grantResults       申请的结果数组
     * @param refusePermanents   权限是否被永久拒绝
     */
    public static void permissionsIsRefusedPermanent(Activity activity, String[] permissions, int[] grantResults, boolean[] refusePermanents) {
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // Non-denied entries are left untouched, so the caller should pass a fresh or
                // cleared array.
                refusePermanents[i] = !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
            }
        }
    }

    /**
     * 是否有权限被永久拒绝
     *
     * @param refusePermanents 权限是否被永久拒绝
     * @return true, 有权限被永久拒绝
     */
    public static boolean hasPermissionRefusedPermanent(boolean[] refusePermanents) {
        // An empty array gives false.
        for (int i = 0; i < refusePermanents.length; i++) {
            if (refusePermanents[i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * 拒绝权限后toast提醒用户手动授予
     *
     * @param context    context
     * @param permission permission
     */
    public static void showGrantToast(Context context, String permission) {
        // Only CAMERA, WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE produce a toast; any other
        // permission is ignored.
        if (TextUtils.isEmpty(permission)) {
            return;
        }

        if (Manifest.permission.CAMERA.equals(permission)) {
            Toast.makeText(
                    context,
                    context.getString(R.string.gsdk_webview_upload_permission_video),
                    Toast.LENGTH_SHORT
            ).show();
        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
            Toast.makeText(
                    context,
                    context.getString(R.string.gsdk_webview_upload_permission_file),
                    Toast.LENGTH_SHORT
            ).show();
        }
    }

}
