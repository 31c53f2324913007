/*
 * Makes capture.SerialExecutor available in this package without adding anything to it.
 */
package executors;

public class SerialExecutor extends capture.SerialExecutor {}
