/*
 * Wi-Fi network details: the SSID, the password and an int code for the encryption type.
 */
package barcode;

public class WiFiParcel {
    public final String ssid;
    public final String password;
    public final int encryptionType;

    public WiFiParcel(String ssid, String password, int encryptionType) {
        this.ssid = ssid;
        this.password = password;
        this.encryptionType = encryptionType;
    }
}
