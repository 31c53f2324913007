/*
 * Abstract base that Resolved and the Unresolved object both extend.
 */
package validation;

public abstract class Resolution {}
