package entities;

public class BlockedNumberEntry {
    /**
     * This is the only state kept; getNumber returns the number as given.
     */
    private final String number;

    /** The E.164 form, the unused third value and the default mask are not kept: only the number is read. */
    public BlockedNumberEntry(String number, String normalizedNumber, Object unused, int mask) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
