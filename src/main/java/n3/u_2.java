/*
 * An empty class with no fields or methods.
 */
package n3;

public class u_2 {
}
