/*
 * Declares no methods. The Standard, HighSpeed, OutputConfig and Extension factories implement it.
 */
package compat;

public interface CaptureSessionFactory {}
