/*
 * Empty class declaring no fields or methods; ProcessingNode holds two of them.
 */
package W2;

public class g_2 {
}
