/*
 * An empty options class with no fields or methods.
 */
package barcode;

public class DetectorOptions {}
