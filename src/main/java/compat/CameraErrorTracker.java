/*
 * Has no members. PipeComponent's errorTrackerProvider constructs it.
 */
package compat;

public class CameraErrorTracker {}
