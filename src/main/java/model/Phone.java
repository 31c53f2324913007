/*
 * A phone number string with an int type code, both final.
 */
package model;

public class Phone {
    public final String number;
    public final int type;

    public Phone(String number, int type) {
        this.number = number;
        this.type = type;
    }
}
