/*
 * Empty class with no members; OutputConfig keeps one as a field.
 */
package M;

public class DynamicRange {
}
