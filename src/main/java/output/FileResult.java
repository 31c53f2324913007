/*
 * An empty class with no state or methods.
 */
package output;

public class FileResult {}
