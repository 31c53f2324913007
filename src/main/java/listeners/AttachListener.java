/*
 * An empty class; SourceDispatcher.attach stores one per attached source.
 */
package listeners;

public class AttachListener {}
