/*
 * Keeps pending capture requests in an ArrayDeque, which rejects null elements.
 */
package imaging;

import java.util.ArrayDeque;

public class RequestQueue {
    public final ArrayDeque<CaptureRequest> pending = new ArrayDeque<>();
}
