/*
 * Empty class; Worker keeps one instance of it as a final field.
 */
package O2;

public class Checker {
}
