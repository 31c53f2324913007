/*
 * An empty class with no fields or methods.
 */
package attach;

public class AttachCallback {}
