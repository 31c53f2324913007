/*
 * Parcelable wrapper for one string, written to the parcel as a single string.
 */
package request;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestData implements Parcelable {
    public final String value;

    public RequestData(String value) { this.value = value; }

    /**
     * Zero: the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeString(value); }
}
