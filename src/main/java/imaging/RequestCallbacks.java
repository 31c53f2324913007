/*
 * Pairs an int request id with the CaptureRequest it belongs to; both are final.
 */
package imaging;

public class RequestCallbacks {
    public final int requestId;
    public final CaptureRequest captureRequest;

    public RequestCallbacks(int requestId, CaptureRequest captureRequest) {
        this.requestId = requestId;
        this.captureRequest = captureRequest;
    }
}
