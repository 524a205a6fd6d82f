/*
 * Builds a permission request from permission or group names, finds those still ungranted and asks
 * the top activity for them, then reports one combined outcome to a callback. Group expansion
 * happens in the constructor; the manifest filter and the grant check happen in request(). The
 * static pending field links request() to the later static result method, so the callback runs
 * only when the activity's result is passed back through that method. The all-or-nothing verdict
 * is made there.
 */
package com.talvetor.cm_utils.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Runtime permission request. Group names are expanded to their permissions, keeping those the
 * manifest declares. If all are granted the callback runs at once; otherwise they are requested
 * from the current activity, whose onRequestPermissionsResult must forward to
 * {@link #onRequestPermissionsResult} (BaseActivity does).
 */
public class PermissionUtils {

    /**
     * Lets the result method tell this class's results apart from other requests the activity
     * makes.
     */
    private static final int REQUEST_CODE = 0x5E1;
    /**
     * Only one request can wait here; a second request() made before the result arrives replaces
     * the first, and the first one's callback is then never called.
     */
    private static PermissionUtils sPending;

    /**
     * Insertion-ordered set: a permission named both directly and through its group is requested
     * once, in the order it was first seen.
     */
    private final Set<String> mPermissions = new LinkedHashSet<>();
    private SimpleCallback mCallback;

    private PermissionUtils(String... permissions) {
        for (String p : permissions) {
            // Each argument may be a group name or a single permission; expand turns it into a
            // list.
            mPermissions.addAll(expand(p));
        }
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils callback(SimpleCallback callback) {
        mCallback = callback;
        return this;
    }

    public void request() {
        Context app = Utils.getApp();
        List<String> declared = getDeclared(app);
        List<String> missing = new ArrayList<>();
        for (String p : mPermissions) {
            // Permissions the manifest does not list are skipped and never reach the missing list;
            // if none of them is declared, the request counts as granted.
            if (!declared.contains(p)) {
                continue;
            }
            // Only ungranted permissions are requested, so ones already granted are not asked
            // again.
            if (ContextCompat.checkSelfPermission(app, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        // With nothing to ask, the callback runs synchronously, before request() returns.
        if (missing.isEmpty()) {
            if (mCallback != null) {
                mCallback.onGranted();
            }
            return;
        }
        Activity activity = Utils.getTopActivity();
        // With no live activity the system dialog cannot be shown, so the request is reported as
        // denied.
        if (activity == null) {
            if (mCallback != null) {
                mCallback.onDenied();
            }
            return;
        }
        // Stored before asking so that the static result method can find this instance.
        sPending = this;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * Called by the activity with the result of request(); other request codes are ignored.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A result with another code, or one that arrives when nothing is pending, leaves the
        // pending state as it is.
        if (requestCode != REQUEST_CODE || sPending == null) {
            return;
        }
        PermissionUtils pending = sPending;
        // Cleared before the callback runs so that a callback which starts a new request() can set
        // its own pending instance.
        sPending = null;
        // An empty or null result counts as denied; otherwise every entry must be granted, so one
        // denial among three results gives onDenied.
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int r : grantResults) {
                if (r != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        if (pending.mCallback != null) {
            if (granted) {
                pending.mCallback.onGranted();
            } else {
                pending.mCallback.onDenied();
            }
        }
    }

    private static List<String> getDeclared(Context context) {
        try {
            // GET_PERMISSIONS fills requestedPermissions with the manifest's uses-permission
            // entries; it stays null when the manifest declares none, which is why it is checked.
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                return Arrays.asList(info.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A failed lookup gives an empty list, which makes request() skip every permission.
        return new ArrayList<>();
    }

    /**
     * Maps a permission group name to its member permissions; any other string, including a single
     * permission, comes back as a one-element list.
     */
    private static List<String> expand(String permission) {
        switch (permission) {
            case Manifest.permission_group.CALENDAR:
                return Arrays.asList(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
            case Manifest.permission_group.CAMERA:
                return Arrays.asList(Manifest.permission.CAMERA);
            case Manifest.permission_group.CONTACTS:
                return Arrays.asList(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                        Manifest.permission.GET_ACCOUNTS);
            case Manifest.permission_group.LOCATION:
                return Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            case Manifest.permission_group.MICROPHONE:
                return Arrays.asList(Manifest.permission.RECORD_AUDIO);
            case Manifest.permission_group.PHONE:
                return Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                        Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG,
                        Manifest.permission.ADD_VOICEMAIL, Manifest.permission.USE_SIP,
                        Manifest.permission.PROCESS_OUTGOING_CALLS);
            case Manifest.permission_group.SENSORS:
                return Arrays.asList(Manifest.permission.BODY_SENSORS);
            case Manifest.permission_group.SMS:
                return Arrays.asList(Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS,
                        Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_WAP_PUSH,
                        Manifest.permission.RECEIVE_MMS);
            case Manifest.permission_group.STORAGE:
                return Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            default:
                return Arrays.asList(permission);
        }
    }

    /**
     * At most one of these methods is called for each request(), and none if no callback was set.
     */
    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }
}
