/*
 * A raw date-time string with an int kind, kept unparsed.
 */
package model;

public class DateTimeValue {
    public final String rawValue;
    public final int kind;

    public DateTimeValue(String rawValue, int kind) {
        this.rawValue = rawValue;
        this.kind = kind;
    }
}
