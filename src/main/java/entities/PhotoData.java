/*
 * Holds a thumbnail and a full photo as two separate byte arrays.
 */
package entities;

public class PhotoData {
    public final byte[] thumbnail;
    public final byte[] photo;

    public PhotoData(byte[] thumbnail, byte[] photo) {
        this.thumbnail = thumbnail;
        this.photo = photo;
    }
}
