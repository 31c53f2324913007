package K2;

/** A provider that builds its value. */
public interface b_2 extends I5.a_2 {
}
