package I5;

/** A provider. */
public interface Provider {
    Object get();
}
