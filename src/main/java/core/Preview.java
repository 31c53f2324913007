/*
 * A UseCase subtype with no fields and no methods.
 */
package core;

public class Preview extends UseCase {}
