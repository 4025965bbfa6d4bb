package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

public class PermissionChecker {

    public Activity activity;

    //Array of all necessary permissions
    public final String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public PermissionChecker(Activity activity) {
        this.activity = activity;
    }

    public Boolean checkStoragePermission() {


        // Both permissions must be granted; if either is missing, both are asked for again.
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, permissions[0]) == PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(activity, permissions[1]) == PackageManager.PERMISSION_GRANTED) {
            //We already have all permissions
            return true;
        } else {
            //We need to ask for permission
            requestPermissions();
            // False means not yet granted, and the caller has to check again later.
            return false;
        }

    }

    /** Asks for both storage permissions (request code 1); the answer comes to the activity. */
    public void requestPermissions() {
        androidx.core.app.ActivityCompat.requestPermissions(activity, permissions, 1);
    }
}
