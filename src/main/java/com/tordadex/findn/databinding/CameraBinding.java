package com.tordadex.findn.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the camera screen (CameraActivity). The root itself is the container.
 */
public class CameraBinding {

    /**
     * The root view of the screen; there is no separate root field.
     */
    public final ConstraintLayout container;
    /** Back to the control screen (CameraClickListener code 0). */
    public final ImageView closeButton;
    /** Flash mode; its tag cycles "off", "auto", "on" (code 1). */
    public final ImageView flashButton;
    /** Blackened for a moment as the shutter flash when a picture is taken. */
    public final ImageView shutterView;
    /** Takes the picture (code 2). */
    public final ImageView takePhotoButton;
    /** Toggles the front and back lens (code 3). */
    public final ImageView switchCameraButton;
    /** The camera preview (androidx.camera.view.PreviewView); read with a cast. */
    public final View previewView;

    /**
     * Stores each view as passed, with no null check. Five arguments are ImageView, so a swapped
     * pair still compiles and puts a CameraClickListener code or the shutter effect on the wrong
     * view.
     */
    public CameraBinding(ConstraintLayout container, ImageView closeButton, ImageView flashButton,
            ImageView shutterView, ImageView takePhotoButton, ImageView switchCameraButton, View previewView) {
        this.container = container;
        this.closeButton = closeButton;
        this.flashButton = flashButton;
        this.shutterView = shutterView;
        this.takePhotoButton = takePhotoButton;
        this.switchCameraButton = switchCameraButton;
        this.previewView = previewView;
    }
}
