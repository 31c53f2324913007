/*
 * Wraps the QuirkLookup a session consults for quirks by class.
 */
package app.tasks;

public class SessionQuirks {
    public final QuirkLookup lookup;

    public SessionQuirks(QuirkLookup lookup) { this.lookup = lookup; }
}
