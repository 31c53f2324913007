package x;

/** Unpacks a config's options into a capture config builder. */
public class p_2 {
    public void a(S.j0_2 config, J.z_2 builder) { builder.a.putAll(config.a); }
}
