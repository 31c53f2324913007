/*
 * The read interface of a detected barcode: its position, raw and display values, format and value
 * type, and one getter per typed value.
 */
package barcode;

import android.graphics.Point;
import android.graphics.Rect;
import event.EventRecord;
import model.Email;
import model.GeoPoint;
import model.LicenseInfo;
import model.Phone;
import model.TextPair;
import records.Payload;
import records.PayloadBuilder;

public interface BarcodeSource {
    /**
     * Bounding box and corner points give the barcode's position in the image.
     */
    Rect getBoundingBox();
    Point[] getCornerPoints();
    String getRawValue();
    byte[] getRawBytes();
    String getDisplayValue();
    int getFormat();
    int getValueType();
    Email getEmail();
    Phone getPhone();
    TextPair getSms();
    TextPair getUrl();
    Payload getWifi();
    GeoPoint getGeoPoint();
    EventRecord getCalendarEvent();
    PayloadBuilder getContactInfo();
    LicenseInfo getDriverLicense();
}
