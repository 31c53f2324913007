/*
 * Empty class; Worker keeps one instance of it as a final field.
 */
package J2;

public class Reader {
}
