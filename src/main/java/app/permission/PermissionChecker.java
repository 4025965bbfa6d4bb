package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

public class PermissionChecker {

    public Activity activity;

    public PermissionChecker(Activity activity) {
        this.activity = activity;
    }

    public Boolean checkStoragePermission() {

        //Array of all necessary permissions
        String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        // Both permissions must be granted; if either is missing, both are asked for again.
        if (b.h.d.a_2.a(activity, permissions[0]) == PackageManager.PERMISSION_GRANTED && b.h.d.a_2.a(activity, permissions[1]) == PackageManager.PERMISSION_GRANTED) {
            //We already have all permissions
            return true;
        } else {
            //We need to ask for permission
            b.h.c.a_2.a(activity, permissions, 1);
            // False means not yet granted, and the caller has to check again later.
            return false;
        }

    }


}
