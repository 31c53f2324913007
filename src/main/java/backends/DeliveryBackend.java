/*
 * A marker interface declaring no methods.
 */
package backends;

public interface DeliveryBackend {}
