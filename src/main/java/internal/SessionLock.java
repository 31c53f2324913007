/*
 * An empty class with no fields or methods; CaptureLoop and CaptureTracker hold one.
 */
package internal;

public class SessionLock {}
