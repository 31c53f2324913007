/*
 * Carries one detected barcode's format, value type, raw and display values, raw bytes and corner
 * points, with mutable slots for the typed value.
 */
package barcode;

import android.graphics.Point;

public class BarcodeParcel {
    public final int format;
    public final int valueType;
    public final String rawValue;
    public final String displayValue;
    public final byte[] rawBytes;
    /**
     * The corner point array is stored as passed, not copied.
     */
    public final Point[] cornerPoints;
    // At most one typed value is set, matching valueType.
    public PhoneParcel phone;
    public EmailParcel email;
    public SmsParcel sms;
    public WiFiParcel wifi;
    public UrlBookmarkParcel url;
    public GeoPointParcel geoPoint;
    public CalendarEventParcel calendarEvent;
    public ContactInfoParcel contactInfo;
    public DriverLicenseParcel driverLicense;

    /**
     * The typed slots are left null here and are set separately after construction.
     */
    public BarcodeParcel(int format, int valueType, String rawValue, String displayValue, byte[] rawBytes, Point[] cornerPoints) {
        this.format = format;
        this.valueType = valueType;
        this.rawValue = rawValue;
        this.displayValue = displayValue;
        this.rawBytes = rawBytes;
        this.cornerPoints = cornerPoints;
    }
}
