/*
 * Empty class with no fields or methods.
 */
package registry;

public class EntryValue {
}
