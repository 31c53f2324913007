/*
 * An empty class with no fields or methods.
 */
package m4;

public class e_2 {
}
