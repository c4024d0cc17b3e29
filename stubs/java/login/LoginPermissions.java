package login;

/**
 * Stand-in for the Facebook SDK's package-private DeviceAuthDialog.PermissionsLists, named by
 * ConfirmClickListener: no members.
 */
public class LoginPermissions {
}
