/*
 * Handles taps on the selfie screen: mode 0 goes back, and any other mode opens the camera screen
 * once the needed permissions are held. The camera screen is passed the address extra this screen
 * was started with. Above Android 9 (API 28) only camera permission is needed, while on 9 and
 * below write-external-storage is required too. If a permission is missing, it is requested with
 * request code 4 and the camera is not opened on that tap.
 */
package app.listener;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.tordadex.findn.ui.activity.CameraActivity;
import com.tordadex.findn.ui.activity.SelfieActivity;

public final class SelfieClickListener implements View.OnClickListener {
    public final int mode; public final SelfieActivity host;

    public SelfieClickListener( SelfieActivity activity, int i) {
        mode = i; host = activity;
    }

    @Override
    public final void onClick(View view) {
        SelfieActivity activity = host;
        switch (mode) {
            case 0: {
                int i = SelfieActivity.DEFAULT_CODE;
                activity.onBackPressed();
                break;
            }
            default: {
                int i = Build.VERSION.SDK_INT;
                // Permissions are checked against the presenter's context, while the request below
                // is made through the activity.
                if (i > Build.VERSION_CODES.P ?
                        ActivityCompat.checkSelfPermission(activity.presenter.context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED :
                        ActivityCompat.checkSelfPermission(activity.presenter.context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                                ActivityCompat.checkSelfPermission(activity.presenter.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(activity, CameraActivity.class);
                    intent.putExtra("address", activity.getIntent().getStringExtra("address"));
                    activity.startActivity(intent);
                } else if (i >
                        Build.VERSION_CODES.P) {
                    // Request code 4 is the value the activity's permission result callback
                    // receives for this request, on both branches.
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 4);
                } else {
                    ActivityCompat.requestPermissions(activity, new String[]{
                            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
                }
                break;
            }
        }
    }
}
