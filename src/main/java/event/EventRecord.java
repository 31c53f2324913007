/*
 * An immutable record of one event: summary, description, location, organizer and status text,
 * start and end as DateTimeValue, and an int kind. The constructor copies each argument without
 * checks, so any of them may be null.
 */
package event;

import model.DateTimeValue;

public class EventRecord {
    public final String summary;
    public final String description;
    public final String location;
    public final String organizer;
    public final String status;
    public final DateTimeValue start;
    public final DateTimeValue end;
    public final int kind;

    public EventRecord(String summary, String description, String location, String organizer, String status,
            DateTimeValue start, DateTimeValue end, int kind) {
        this.summary = summary;
        this.description = description;
        this.location = location;
        this.organizer = organizer;
        this.status = status;
        this.start = start;
        this.end = end;
        this.kind = kind;
    }
}
