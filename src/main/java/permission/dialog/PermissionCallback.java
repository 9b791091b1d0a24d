package permission.dialog;

import java.util.List;

/**
 * 是否拥有权限回调接口
 *
 */
public interface PermissionCallback {

    /**
     * 成功
     */
    void onGranted();

    /**
     * 拒绝
     */
    void onDenied(List<String> deniedPermissions);
}
