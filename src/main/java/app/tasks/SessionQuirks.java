package app.tasks;

public class SessionQuirks {
    public final QuirkLookup a;

    public SessionQuirks(QuirkLookup a) { this.a = a; }
}
