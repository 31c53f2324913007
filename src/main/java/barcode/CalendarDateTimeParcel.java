/*
 * A calendar date-time kept only as its raw string value.
 */
package barcode;

public class CalendarDateTimeParcel {
    public final String rawValue;

    public CalendarDateTimeParcel(String rawValue) {
        this.rawValue = rawValue;
    }
}
