package com.tordadex.findn.ui.activity;

import B.f_2;

import B2.h_2;

import B3.r_2;

import C.F_2;
import C.Q_2;
import C.u_2;

import G.a_2;

import G1.j_2;

import H.b_2;

import P.d_2;

import X.l_2;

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

import common.MultiHolder;

import helpers.LocationPermissionHelper;

import app.callback.BleManager;

import observers.SubjectObserver;

import java.io.File;

/**
 * 拍照界面
 */
public class CameraActivity extends AppCompatActivity {

    /**
     * Camera screen for taking a photo and saving it to app storage.
     */
    public static final int DEFAULT_STATE = 0;

    public LocationPermissionHelper binding;

    public F_2 imageCapture;
    public d_2 cameraProvider;
    public b_2 cameraFuture;
    public Q_2 cameraSelector;

    public String address;

    /**
     * Starts at mode 1; the flash listener is expected to change this value and pass it to
     * setFlashMode.
     */
    public int flashMode = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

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
            ImageView captureButton = ViewBindings.findChildViewById(root, missingId);
            if (captureButton == null) {
                break missingViews;
            }
            missingId = 2131296895;
            ImageView switchButton = ViewBindings.findChildViewById(root, missingId);
            if (switchButton == null) {
                break missingViews;
            }
            missingId = 2131296899;
            ImageView galleryButton = ViewBindings.findChildViewById(root, missingId);
            if (galleryButton == null) {
                break missingViews;
            }
            missingId = 2131297085;
            PreviewView previewView = ViewBindings.findChildViewById(root, missingId);
            if (previewView == null) {
                break missingViews;
            }
            ConstraintLayout container = (ConstraintLayout) root;
            binding = new LocationPermissionHelper(container, closeButton, flashButton, captureButton,
                    switchButton, galleryButton, previewView);
            setContentView(container);

            setUpCamera();
            return;
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Camera setup starts after the content view is set, because the preview view comes from the
     * binding.
     */
    public final void setUpCamera() {

        ((ImageView) binding.closeButton).setOnClickListener(new CameraClickListener(this, 0));

        // Null when the starting intent carries no address extra.
        address = getIntent().getStringExtra("address");

        // 获取共享实例，首次使用时在锁内创建初始化任务
        d_2 sharedProvider = d_2.e;
        Object lock = sharedProvider.a;
        l_2 initFuture;
        // The shared init future is created only once, under the lock, so concurrent callers reuse
        // the same one.
        synchronized (lock) {
            initFuture = sharedProvider.b;
            if (initFuture == null) {
                u_2 initializer = new u_2(this);
                initFuture = j_2.h(new f_2(sharedProvider, initializer, 10));
                sharedProvider.b = initFuture;
            }
        }
        h_2 transform = new h_2(this, 14);
        a_2 executor = M1.l_2.e();
        (cameraFuture = H.f_2.f(initFuture, new K2.i(transform, 9), executor))
                .a(new CameraBindTask(this, 0), h0.h_2.c(this));

        // Observing with this activity as lifecycle owner stops updates when the screen is
        // destroyed.
        BleManager.getInstance().subjects.getValue().observe(this, new SubjectObserver(this, 1));

        ((ImageView) binding.flashButton).setOnClickListener(new CameraClickListener(this, 1));
        ((ImageView) binding.switchButton).setOnClickListener(new CameraClickListener(this, 2));
        ((ImageView) binding.galleryButton).setOnClickListener(new CameraClickListener(this, 3));
    }

    /**
     * 设置闪光灯
     */
    public final void setFlashMode(int mode) {
        // Only modes 0 to 2 reach the capture use case; any other value is ignored and the current
        // mode stays.
        switch (mode) {
            case 0:
                imageCapture.E(0);
                break;
            case 1:
                imageCapture.E(1);
                break;
            case 2:
                imageCapture.E(2);
                break;
        }
    }

    /**
     * 拍照并保存图片
     */
    public final void takePicture() {
        ((ImageView) binding.captureButton).setBackgroundColor(getColor(R.color.text_black));
        ((ConstraintLayout) binding.container).postDelayed(new CameraBindTask(this, 1), 100L);
        // No separator is added after the files directory, so the file lands in its parent with
        // the directory name as a prefix, e.g. "files" + "spot_1700000000000.jpg" gives
        // "filesspot_1700000000000.jpg".
        String path = getFilesDir().getAbsolutePath() + "spot_" + System.currentTimeMillis() + ".jpg";
        File photoFile = new File(path);
        r_2 outputFileOptions = new r_2(photoFile);

        // Capture needs the image use case already bound; before binding finishes this field is
        // null and the call throws.
        imageCapture.F(outputFileOptions,
                h0.h_2.c(this),
                new MultiHolder(this, photoFile, 26, false));
    }
}
