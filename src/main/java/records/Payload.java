package records;

// Kind 0: a logging event built from a builder; kind 3: a Wi-Fi value.
public class Payload {
    public final int kind;
    public PayloadBuilder builder;
    public int encryptionType;
    public String ssid;
    public String password;

    /**
     * Event form: the Wi-Fi fields stay null and encryptionType 0.
     */
    public Payload(PayloadBuilder builder, int kind) {
        this.builder = builder;
        this.kind = kind;
    }

    /**
     * Wi-Fi form: builder stays null; kind is taken as passed, not fixed to 3.
     */
    public Payload(int encryptionType, int kind, String ssid, String password) {
        this.encryptionType = encryptionType;
        this.kind = kind;
        this.ssid = ssid;
        this.password = password;
    }
}
