/*
 * Empty class; Worker holds one as its storage field, with no members.
 */
package P2;

public class SecureStore {
}
