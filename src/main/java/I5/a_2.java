package I5;

/** A provider. */
public interface a_2 {
    Object get();
}
