/*
 * A geographic point as latitude and longitude doubles.
 */
package barcode;

public class GeoPointParcel {
    public final double lat;
    public final double lng;

    public GeoPointParcel(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
