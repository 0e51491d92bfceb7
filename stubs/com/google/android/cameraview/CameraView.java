// Stand-in for Google's CameraView, which no registry here serves. A camera is a device that this
// machine lacks: the view shows no preview, and start()/stop() report opened/closed to its callbacks.
package com.google.android.cameraview;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    public static final int FACING_BACK = 0;

    public abstract static class Callback {
        public void onCameraOpened(CameraView cameraView) {}

        public void onCameraClosed(CameraView cameraView) {}
    }

    private final List<Callback> callbacks = new ArrayList<>();
    private boolean adjustViewBounds;
    private int facing = FACING_BACK;
    private boolean cameraOpened;

    public CameraView(Context context) {
        super(context);
    }

    public void setAdjustViewBounds(boolean adjustViewBounds) {
        this.adjustViewBounds = adjustViewBounds;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public boolean isCameraOpened() {
        return cameraOpened;
    }

    /**
     * Google's CameraView opens the device camera and shows its preview; this stub opens nothing
     * and calls onCameraOpened at once, on repeated starts too.
     */
    public void start() {
        cameraOpened = true;
        for (Callback callback : callbacks) callback.onCameraOpened(this);
    }

    public void stop() {
        if (!cameraOpened) return;
        cameraOpened = false;
        for (Callback callback : callbacks) callback.onCameraClosed(this);
    }
}
