/*
 * Holds only a log tag constant; the constructor does nothing.
 */
package permission.dialog;

public class PermissionConstants extends BasePermissionHelper {

    /**
     * 日志标志
     */
    public static final String TAG = "b";


    public PermissionConstants() {
    }

}
