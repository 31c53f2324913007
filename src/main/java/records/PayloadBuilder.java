/*
 * Mutable holder used two ways. The empty constructor leaves every field null, while the
 * six-argument constructor fills name, organization, phones, emails, urls and addresses. Either
 * way, type and extension stay null until assigned.
 */
package records;

import barcode.DetectorExtension;
import barcode.LibraryType;
import java.util.List;
import model.Address;
import model.Email;
import model.Phone;
import util.TaggedTriple;

// An event builder (no-argument constructor) or a barcode's contact info.
public class PayloadBuilder {
    public LibraryType type;
    public DetectorExtension extension;
    public TaggedTriple name;
    public String organization;
    public List<Phone> phones;
    public List<Email> emails;
    public List<String> urls;
    public List<Address> addresses;

    public PayloadBuilder() {}

    public PayloadBuilder(TaggedTriple name, String organization, List<Phone> phones, List<Email> emails,
            List<String> urls, List<Address> addresses) {
        this.name = name;
        this.organization = organization;
        this.phones = phones;
        this.emails = emails;
        this.urls = urls;
        this.addresses = addresses;
    }
}
