/*
 * Names a subclass of logging.FallbackEncoder that adds no members.
 */
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public class EventFallbackEncoder extends logging.FallbackEncoder {
}
