/*
 * Two library variants, thin and thick, as an enum.
 */
package barcode;

public enum LibraryType { TYPE_THIN, TYPE_THICK }
