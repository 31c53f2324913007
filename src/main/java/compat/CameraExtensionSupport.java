/*
 * Has no members. ExtensionSessionFactory keeps one as its extension support.
 */
package compat;

public class CameraExtensionSupport {}
