/*
 * Empty abstract base type; PermissionConstants extends it.
 */
package permission.dialog;

public abstract class BasePermissionHelper {
}
