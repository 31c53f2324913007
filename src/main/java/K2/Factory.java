package K2;

/** A provider that builds its value. */
public interface Factory extends I5.Provider {
}
