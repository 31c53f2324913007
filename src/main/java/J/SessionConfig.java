/*
 * Empty class with no members; instances carry no configuration data at all.
 */
package J;

public class SessionConfig {
}
