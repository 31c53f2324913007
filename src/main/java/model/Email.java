/*
 * An email entry made of a type code, address, subject and body, each stored as given with no
 * validation or null checks.
 */
package model;

public class Email {
    public final int type;
    public final String address;
    public final String subject;
    public final String body;

    public Email(int type, String address, String subject, String body) {
        this.type = type;
        this.address = address;
        this.subject = subject;
        this.body = body;
    }
}
