/*
 * Has no members. OutputConfigFactory and Camera2Controller each hold one.
 */
package compat;

public class CameraOpener {}
