/*
 * Writes a Parcelable's contents into a parcel with no write flags.
 */
package binder;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelHelper {
    private ParcelHelper() {}

    public static void writeParcelable(Parcel parcel, Parcelable value) { value.writeToParcel(parcel, 0); }
}
