/*
 * A latitude and longitude pair as doubles, stored without range checks.
 */
package model;

public class GeoPoint {
    public final double lat;
    public final double lng;

    public GeoPoint(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
