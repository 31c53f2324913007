/*
 * Wraps a camera2 CaptureCallback as a CaptureListener, keeping it in a final field and adding no
 * behavior.
 */
package interop;

import android.hardware.camera2.CameraCaptureSession;
import camera.CaptureListener;

public class CaptureCallbackAdapter implements CaptureListener {
    public final CameraCaptureSession.CaptureCallback callback;

    public CaptureCallbackAdapter(CameraCaptureSession.CaptureCallback callback) { this.callback = callback; }
}
