/*
 * Another UseCase subtype that declares nothing beyond its parent.
 */
package core;

public class ImageCapture extends UseCase {}
