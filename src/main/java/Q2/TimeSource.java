/*
 * Empty class; Worker keeps one instance of it as a final field.
 */
package Q2;

public class TimeSource {
}
