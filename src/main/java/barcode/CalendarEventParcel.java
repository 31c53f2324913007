/*
 * A calendar event's text fields with start and end date-times, each stored as passed.
 */
package barcode;

public class CalendarEventParcel {
    public final String summary;
    public final String description;
    public final String location;
    public final String organizer;
    public final String status;
    /**
     * Start and end hold only raw strings, so any parsing is left to the reader.
     */
    public final CalendarDateTimeParcel start;
    public final CalendarDateTimeParcel end;

    public CalendarEventParcel(String summary, String description, String location, String organizer, String status, CalendarDateTimeParcel start, CalendarDateTimeParcel end) {
        this.summary = summary;
        this.description = description;
        this.location = location;
        this.organizer = organizer;
        this.status = status;
        this.start = start;
        this.end = end;
    }
}
