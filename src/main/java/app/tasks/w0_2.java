package app.tasks;

public class w0_2 {
    public final QuirkLookup a;

    public w0_2(QuirkLookup a) { this.a = a; }
}
