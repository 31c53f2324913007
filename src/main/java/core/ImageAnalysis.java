/*
 * A UseCase subtype with no members of its own.
 */
package core;

public class ImageAnalysis extends UseCase {}
