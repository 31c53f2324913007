/*
 * Holds the property set, which ContactData.toMap copies into a list.
 */
package model;

import java.util.Set;

public class ContactMetadata {
    public final Set properties;

    public ContactMetadata(Set properties) {
        this.properties = properties;
    }
}
