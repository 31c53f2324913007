/*
 * A Provider subtype that adds nothing; it can be the target of a lambda.
 */
package inject;

public interface ValueSource extends Provider {}
