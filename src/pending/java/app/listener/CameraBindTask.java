package app.listener;

import android.widget.ImageView;

import androidx.camera.view.PreviewView;

import app.capture.CaptureBuilder;
import app.check.Checks;
import app.config.CaptureOptions;
import app.config.ConfigOption;
import app.config.ConfigSnapshot;
import app.config.ConfigValidator;
import app.config.LensFacingFilter;
import app.config.PreviewSettings;
import app.dispatch.CameraChooser;
import app.dispatch.PreviewBuilder;
import app.dispatch.PreviewUseCase;
import app.provider.CameraBinder;

import com.tordadex.findn.ui.activity.CameraActivity;

import java.util.LinkedHashSet;
import java.util.concurrent.ExecutionException;

/**
 * Runnable run after the camera provider future settles (type 0) or to clear the shutter view
 * background (other types).
 */
public final class CameraBindTask implements Runnable
{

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
                    // get() blocks, so this must run after the future has finished or on a thread
                    // that may wait.
                    cameraActivity.cameraProvider = (CameraBinder) cameraActivity.cameraFuture.get();
                    PreviewBuilder previewBuilder = new PreviewBuilder(1);
                    PreviewSettings previewSettings = new PreviewSettings(ConfigSnapshot.copyOf(previewBuilder.options));
                    ConfigValidator.validate(previewSettings);
                    PreviewUseCase preview = new PreviewUseCase(previewSettings);
                    preview.surfaceExecutor = PreviewUseCase.DEFAULT_SURFACE_EXECUTOR;
                    cameraActivity.cameraSelector = preview;
                    CaptureBuilder builder = new CaptureBuilder(1);
                    ConfigOption option = CaptureOptions.CAPTURE_MODE;
                    Integer num = 1;
                    builder.options.insert(option, num);
                    cameraActivity.imageCapture = builder.build();
                    LinkedHashSet linkedHashSet = new LinkedHashSet();
                    int facing = cameraActivity.lensFacing;
                    // Fails before any binding when the lens facing is -1, so the previous session
                    // stays bound.
                    Checks.require("The specified lens facing is invalid.", facing != -1);
                    linkedHashSet.add(new LensFacingFilter(facing));
                    CameraChooser chooser = new CameraChooser();
                    chooser.filters = linkedHashSet;
                    // Unbinds everything first so binding the new preview and capture does not
                    // clash with use cases from an earlier setup.
                    cameraActivity.cameraProvider.unbind();
                    cameraActivity.cameraProvider.bind(cameraActivity, chooser, cameraActivity.cameraSelector, cameraActivity.imageCapture);
                    // The surface provider is attached after binding so the preview shows frames
                    // from the newly chosen camera.
                    cameraActivity.cameraSelector.setSurfaceProvider(((PreviewView) cameraActivity.binding.previewView).getSurfaceProvider());
                    return;
                } catch (InterruptedException | ExecutionException unused) {
                    return;
                }

            default:
                ((ImageView) cameraActivity.binding.captureButton).setBackground(null);
                return;
        }
    }
}
