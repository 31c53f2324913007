/*
 * An empty class that declares no fields or methods.
 */
package integration;

public class CallbackRegistry {}
