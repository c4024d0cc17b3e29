/*
 * Runs a CameraX photo screen. onCreate checks its six required views, stores them in a
 * CameraBinding and calls setUpCamera. setUpCamera reads the "address" extra and requests the
 * camera provider, running CameraBindTask on the main thread once the provider is ready. It also
 * observes BleManager device-state updates and wires close, flash, capture and lens-switch buttons
 * to CameraClickListener codes 0 to 3. takePicture darkens the shutter view, posts a task for 100
 * ms later and saves a JPEG into app storage, logging the outcome.
 */
package com.tordadex.findn.ui.activity;

import androidx.camera.core.ImageCapture;

import androidx.camera.core.ImageCaptureException;

import androidx.camera.core.Preview;

import androidx.camera.lifecycle.ProcessCameraProvider;

import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.tordadex.findn.R;

import app.listener.CameraBindTask;
import app.listener.CameraClickListener;

import android.util.Log;

import com.tordadex.findn.databinding.CameraBinding;

import app.callback.BleManager;

import observers.SubjectObserver;

import java.io.File;

/**
 * 拍照界面
 */
public class CameraActivity extends AppCompatActivity {

    public static final int DEFAULT_STATE = 0;

    public CameraBinding binding;

    /**
     * This must be set before setFlashMode or takePicture is called, since both use it directly.
     */
    public ImageCapture imageCapture;
    public ProcessCameraProvider cameraProvider;
    /**
     * The future is stored on the activity, which is passed to the task that runs when the future
     * completes.
     */
    public ListenableFuture<ProcessCameraProvider> cameraFuture;
    public Preview cameraSelector;

    /**
     * This is read from the intent's "address" extra in setUpCamera, and is null if the extra is
     * absent.
     */
    public String address;

    /**
     * Starts at 1 (back lens); the lens toggle swaps it between 1 and 0 and binds again.
     */
    public int lensFacing = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This uses the same check-then-bind pattern: missingId records the ID under check so that
        // a break can report it.
        View root = getLayoutInflater().inflate(2131492894, null, false);
        int missingId;
        // 依次查找布局中必需的控件，缺失时抛出异常
        missingViews:
        {
            missingId = 2131296876;
            ImageView closeButton = ViewBindings.findChildViewById(root, missingId);
            if (closeButton == null) {
                break missingViews;
            }
            missingId = 2131296882;
            ImageView flashButton = ViewBindings.findChildViewById(root, missingId);
            if (flashButton == null) {
                break missingViews;
            }
            missingId = 2131296890;
            ImageView shutterView = ViewBindings.findChildViewById(root, missingId);
            if (shutterView == null) {
                break missingViews;
            }
            missingId = 2131296895;
            ImageView takePhotoButton = ViewBindings.findChildViewById(root, missingId);
            if (takePhotoButton == null) {
                break missingViews;
            }
            missingId = 2131296899;
            ImageView switchCameraButton = ViewBindings.findChildViewById(root, missingId);
            if (switchCameraButton == null) {
                break missingViews;
            }
            missingId = 2131297085;
            PreviewView previewView = ViewBindings.findChildViewById(root, missingId);
            if (previewView == null) {
                break missingViews;
            }
            // The root must be a ConstraintLayout. The binding keeps it as the container that
            // takePicture posts its delayed task on.
            ConstraintLayout container = (ConstraintLayout) root;
            binding = new CameraBinding(container, closeButton, flashButton, shutterView,
                    takePhotoButton, switchCameraButton, previewView);
            setContentView(container);

            // setUpCamera reads binding, so it runs only after binding is assigned and the content
            // is set.
            setUpCamera();
            return;
        }
        // This is reached only through a break, and it names the missing view's resource in the
        // exception.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Each call re-reads the extra, requests the provider again and resets the click listeners.
     * setOnClickListener replaces the earlier listener instead of adding a second one.
     */
    public final void setUpCamera() {

        binding.closeButton.setOnClickListener(new CameraClickListener(this, 0));

        address = getIntent().getStringExtra("address");

        // 获取共享实例，首次使用时在锁内创建初始化任务
        (cameraFuture = ProcessCameraProvider.getInstance(this))
                .addListener(new CameraBindTask(this, 0), ContextCompat.getMainExecutor(this));

        // Observing with this activity as lifecycle owner stops updates when the screen is
        // destroyed.
        // Set up again on every lens toggle, so the earlier observer goes first: one press, one photo.
        BleManager.getInstance().subjects.deviceState().removeObservers(this);
        BleManager.getInstance().subjects.deviceState().observe(this, new SubjectObserver(this, 1));

        // Codes 1 to 3 select the flash, capture and lens-switch actions in CameraClickListener,
        // and code 0 above is close.
        binding.flashButton.setOnClickListener(new CameraClickListener(this, 1));
        binding.takePhotoButton.setOnClickListener(new CameraClickListener(this, 2));
        binding.switchCameraButton.setOnClickListener(new CameraClickListener(this, 3));
    }

    /**
     * 设置闪光灯
     */
    public final void setFlashMode(int mode) {
        // Only modes 0, 1 and 2 are passed through unchanged to ImageCapture; any other value is
        // ignored.
        switch (mode) {
            case 0:
                imageCapture.setFlashMode(0);
                break;
            case 1:
                imageCapture.setFlashMode(1);
                break;
            case 2:
                imageCapture.setFlashMode(2);
                break;
        }
    }

    /**
     * 拍照并保存图片
     */
    public final void takePicture() {
        // The shutter view is darkened at once. CameraBindTask code 1 is posted on the container
        // and runs 100 ms later on the main thread.
        binding.shutterView.setBackgroundColor(getColor(R.color.text_black));
        binding.container.postDelayed(new CameraBindTask(this, 1), 100L);
        // The file goes into the files directory, e.g. "files/spot_1700000000000.jpg".
        String path = getFilesDir().getAbsolutePath() + "/spot_" + System.currentTimeMillis() + ".jpg";
        File photoFile = new File(path);
        // The photo is written straight to this file path, not through a content URI.
        ImageCapture.OutputFileOptions outputFileOptions = new ImageCapture.OutputFileOptions.Builder(photoFile).build();

        // Saving is asynchronous: the callback runs on the main executor after takePicture has
        // returned, so the file may not exist yet when this method ends.
        imageCapture.takePicture(outputFileOptions,
                ContextCompat.getMainExecutor(this),
                new ImageCapture.OnImageSavedCallback() {
                    @Override
                    public void onImageSaved(ImageCapture.OutputFileResults results) {
                        // A successful save is only logged, with the file path, and nothing is
                        // returned to the caller.
                        Log.i("CameraActivity", "Photo saved: " + photoFile);
                    }

                    @Override
                    public void onError(ImageCaptureException e) {
                        // A failure is logged together with its exception. The darkened shutter
                        // view and the posted task are not affected.
                        Log.e("CameraActivity", "Photo not saved: " + photoFile, e);
                    }
                });
    }
}
