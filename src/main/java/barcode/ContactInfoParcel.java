/*
 * A contact card: a person name, an organization, and arrays of phones, emails, URLs and
 * addresses, all stored by reference as passed.
 */
package barcode;

public class ContactInfoParcel {
    public final PersonNameParcel name;
    public final String organization;
    /**
     * The arrays are not copied, so later writes to them show through.
     */
    public final PhoneParcel[] phones;
    public final EmailParcel[] emails;
    public final String[] urls;
    public final AddressParcel[] addresses;

    public ContactInfoParcel(PersonNameParcel name, String organization, PhoneParcel[] phones, EmailParcel[] emails, String[] urls, AddressParcel[] addresses) {
        this.name = name;
        this.organization = organization;
        this.phones = phones;
        this.emails = emails;
        this.urls = urls;
        this.addresses = addresses;
    }
}
