/*
 * Requests Android runtime permissions and reports the outcome by calling the activity's own
 * annotated methods instead of a callback interface. The builder gathers an activity, a request
 * code and permission names. request then either runs the granted methods at once or hands the
 * missing permissions to the system. The static result handler sorts the outcome into granted,
 * denied and never-ask-again. It runs, by reflection, every method of the activity whose
 * annotation value equals the request code.
 */
package com.zenratro.DS.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.zenratro.DS.permission.annotation.OnMPermissionDenied;
import com.zenratro.DS.permission.annotation.OnMPermissionGranted;
import com.zenratro.DS.permission.annotation.OnMPermissionNeverAskAgain;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Runtime permission request with annotated callbacks:
 * with(activity).setRequestCode(code).permissions(...).request(). The activity forwards its
 * onRequestPermissionsResult to the static onRequestPermissionsResult here, which calls the
 * activity's method annotated with the matching request code.
 */
public class MPermission {

    private static final String TAG = "MPermission";

    private final Activity activity;
    /**
     * Stays 0 if setRequestCode is never called, in which case callbacks must be annotated with 0
     * to run.
     */
    private int requestCode;
    /**
     * When left empty, request finds nothing missing and goes straight to the granted methods.
     */
    private String[] permissions = new String[0];

    private MPermission(Activity activity) {
        this.activity = activity;
    }

    public static MPermission with(Activity activity) {
        return new MPermission(activity);
    }

    public MPermission setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * Asks only for the permissions not yet granted. When all are granted already, the
     * activity's @OnMPermissionGranted method for the request code runs at once.
     */
    public void request() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Only missing permissions are asked for; for example, with camera already granted and
            // storage not, the system is asked for storage alone.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            // A LinkedHashSet keeps the order getDeclaredMethods gave and holds each method at
            // most once.
            Set<Method> methods = new LinkedHashSet<>();
            collect(activity, OnMPermissionGranted.class, requestCode, methods);
            invoke(activity, methods);
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        }
    }

    /**
     * Granted for all -> @OnMPermissionGranted. Otherwise @OnMPermissionDenied, plus
     * @OnMPermissionNeverAskAgain when a denied permission may no longer be asked for. A method
     * carrying both annotations runs once.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        boolean allGranted = true;
        boolean neverAskAgain = false;
        // permissions and grantResults are read at the same index, so both arrays must line up as
        // the system delivers them.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                // After a denial, a false rationale flag is taken to mean the user chose not to be
                // asked again.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    neverAskAgain = true;
                }
            }
        }
        // An empty result means the request was cancelled, which counts as denied.
        if (grantResults.length == 0) {
            allGranted = false;
        }
        Set<Method> methods = new LinkedHashSet<>();
        // For example, with two permissions and one denied, the denied methods run, and the
        // never-ask-again methods run as well if that permission can no longer be requested.
        if (allGranted) {
            collect(activity, OnMPermissionGranted.class, requestCode, methods);
        } else {
            collect(activity, OnMPermissionDenied.class, requestCode, methods);
            if (neverAskAgain) {
                collect(activity, OnMPermissionNeverAskAgain.class, requestCode, methods);
            }
        }
        invoke(activity, methods);
    }

    /**
     * Logs each permission's state; preRequest tells whether this is before or after the request.
     */
    public static void printMPermissionResult(boolean preRequest, Activity activity, String[] permissions) {
        Log.i(TAG, (preRequest ? "before" : "after") + " request:");
        for (String permission : permissions) {
            boolean granted = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            boolean rationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            Log.i(TAG, permission + " granted=" + granted + " shouldShowRationale=" + rationale);
        }
    }

    private static void collect(Object target, Class<? extends Annotation> type, int requestCode, Set<Method> into) {
        // getDeclaredMethods sees private methods of the activity's own class but none inherited
        // from a superclass, so callbacks must be declared in that class.
        for (Method method : target.getClass().getDeclaredMethods()) {
            Annotation annotation = method.getAnnotation(type);
            if (annotation == null) {
                continue;
            }
            int value;
            // The three annotations share no common type for value, so each one is read through
            // its own cast.
            if (annotation instanceof OnMPermissionGranted) {
                value = ((OnMPermissionGranted) annotation).value();
            } else if (annotation instanceof OnMPermissionDenied) {
                value = ((OnMPermissionDenied) annotation).value();
            } else {
                value = ((OnMPermissionNeverAskAgain) annotation).value();
            }
            if (value == requestCode) {
                into.add(method);
            }
        }
    }

    private static void invoke(Object target, Set<Method> methods) {
        for (Method method : methods) {
            try {
                // Makes private callback methods callable.
                method.setAccessible(true);
                // Called with no arguments, so every callback must take no parameters.
                method.invoke(target);
            } catch (IllegalAccessException | InvocationTargetException e) {
                // A callback that throws is rethrown unchecked, and any methods left in the set do
                // not run.
                throw new RuntimeException(e);
            }
        }
    }
}
