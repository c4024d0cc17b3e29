/*
 * Handles clicks for the camera screen's buttons, with the constructor's type choosing the action.
 * Type 0 returns to ControlActivity as a fresh task, 1 advances the flash setting, 2 takes a
 * picture, and any other value flips the lens facing and rebinds the camera. The flash cycle keeps
 * its current position only in the flash button's tag. The tag string, the mode passed to
 * setFlashMode and the icon must therefore change together in each step.
 */
package app.listener;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.tordadex.findn.ui.activity.CameraActivity;
import com.tordadex.findn.ui.activity.ControlActivity;

public final class CameraClickListener implements View.OnClickListener
{

    public final int type;

    public final CameraActivity activity;

    public CameraClickListener(CameraActivity cameraActivity, int type) {
        this.type = type;
        this.activity = cameraActivity;
    }


    @Override
    public final void onClick(View view) {
        CameraActivity cameraActivity = this.activity;
        switch (this.type) {
            case 0: {
                int i = CameraActivity.DEFAULT_STATE;
                cameraActivity.getClass();
                Intent intent = new Intent(cameraActivity, ControlActivity.class);
                // NEW_TASK combined with CLEAR_TASK finishes every activity in the current task.
                // ControlActivity starts as the only one, so back does not lead to the camera.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                cameraActivity.startActivity(intent);
                return;
            }

            case 1:
                // Cycles the flash mode: off -> auto -> on -> off
                if (cameraActivity.binding.flashButton.getTag().equals("off")) {
                    cameraActivity.binding.flashButton.setTag("auto");
                    // The mode passed is 0 for auto, 1 for on and 2 for off, each matching the tag
                    // set just before it. These are CameraX's flash-mode values.
                    cameraActivity.setFlashMode(0);
                    cameraActivity.binding.flashButton.setImageResource(2131165430);
                    return;
                } else {
                    if (cameraActivity.binding.flashButton.getTag().equals("auto")) {
                        cameraActivity.binding.flashButton.setTag("on");
                        cameraActivity.setFlashMode(1);
                        cameraActivity.binding.flashButton.setImageResource(2131165432);
                        return;
                    } else {
                        if (cameraActivity.binding.flashButton.getTag().equals("on")) {
                            cameraActivity.binding.flashButton.setTag("off");
                            cameraActivity.setFlashMode(2);
                            cameraActivity.binding.flashButton.setImageResource(2131165431);
                            return;
                        }
                        // A tag other than the three known strings leaves the flash mode and the
                        // icon unchanged. A null tag throws at the first equals call.
                        return;
                    }
                }

            case 2: {
                int i = CameraActivity.DEFAULT_STATE;
                cameraActivity.takePicture();
                return;
            }

            default: {
                int facing = cameraActivity.lensFacing;
                // Only 1 and 0 are swapped, so 1 becomes 0 and 0 becomes 1. Any other value is
                // kept as it is, but setUpCamera still runs and rebinds the camera.
                if (facing == 1) {
                    cameraActivity.lensFacing = 0;
                } else if (facing == 0) {
                    cameraActivity.lensFacing = 1;
                }
                cameraActivity.setUpCamera();
                return;
            }
        }
    }
}
