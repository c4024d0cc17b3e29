/*
 * Runs one of two deferred actions on a CameraActivity, picked by the type given at construction.
 * Type 0 gets the camera provider from the activity's future and builds a preview use case and an
 * image-capture use case. It then chooses a camera by the activity's current lens facing, rebinds
 * both use cases to the activity's lifecycle and connects the preview to the on-screen
 * PreviewView. Any other type clears the shutter view's background.
 */
package app.listener;

import android.widget.ImageView;

import androidx.camera.view.PreviewView;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;

import com.tordadex.findn.ui.activity.CameraActivity;

import java.util.concurrent.ExecutionException;

public final class CameraBindTask implements Runnable
{

    /**
     * Chooses the branch in run: 0 binds the camera, and any other value resets the shutter view.
     */
    public final int type;

    public final CameraActivity activity;

    public CameraBindTask(CameraActivity cameraActivity, int type) {
        this.type = type;
        this.activity = cameraActivity;
    }


    @Override
    public final void run() {
        CameraActivity cameraActivity = this.activity;
        switch (this.type) {
            case 0:
                int i = CameraActivity.DEFAULT_STATE;
                cameraActivity.getClass();
                try {
                    // Future.get blocks until the provider is ready, so running this before the
                    // future completes makes the calling thread wait. If the thread is interrupted
                    // or the future fails, run returns without binding anything.
                    cameraActivity.cameraProvider = cameraActivity.cameraFuture.get();
                    Preview preview = new Preview.Builder().build();
                    cameraActivity.cameraSelector = preview;
                    ImageCapture.Builder builder = new ImageCapture.Builder();
                    Integer num = 1;
                    // In CameraX, capture mode 1 is the minimize-latency mode rather than
                    // maximize-quality.
                    builder.setCaptureMode(num);
                    cameraActivity.imageCapture = builder.build();
                    int facing = cameraActivity.lensFacing;
                    // lensFacing is flipped between 0 and 1 by CameraClickListener before it calls
                    // setUpCamera. In CameraX, 0 selects the front camera and 1 the back camera.
                    CameraSelector chooser = new CameraSelector.Builder().requireLensFacing(facing).build();
                    // Everything is unbound before binding, so use cases still bound from an
                    // earlier lens choice do not compete with the new selection. bindToLifecycle
                    // then starts and stops the camera with the activity.
                    cameraActivity.cameraProvider.unbindAll();
                    cameraActivity.cameraProvider.bindToLifecycle(cameraActivity, chooser, cameraActivity.cameraSelector, cameraActivity.imageCapture);
                    // The surface provider links the preview use case's output to the PreviewView.
                    // Without it the preview has no surface to draw into.
                    cameraActivity.cameraSelector.setSurfaceProvider(((PreviewView) cameraActivity.binding.previewView).getSurfaceProvider());
                    return;
                } catch (InterruptedException | ExecutionException unused) {
                    return;
                }

            default:
                // Setting the background to null removes whatever drawable the shutter view was
                // showing.
                cameraActivity.binding.shutterView.setBackground(null);
                return;
        }
    }
}
