/*
 * A UseCase subtype that UseCases.isVideoCapture checks for.
 */
package core;

public class VideoCapture extends UseCase {}
