/*
 * A person's name as a formatted full name plus separate first and last names.
 */
package barcode;

public class PersonNameParcel {
    public final String formattedName;
    public final String firstName;
    public final String lastName;

    public PersonNameParcel(String formattedName, String firstName, String lastName) {
        this.formattedName = formattedName;
        this.firstName = firstName;
        this.lastName = lastName;
    }
}
