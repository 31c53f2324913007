/*
 * Has no members. Camera2Controller holds one as its status monitor.
 */
package compat;

public class CameraStatusMonitor {}
