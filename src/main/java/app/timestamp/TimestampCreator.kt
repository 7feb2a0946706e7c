/*
 * Restores a Timestamp from a parcel by reading seconds, then nanoseconds, and rerunning the
 * constructor's range check.
 */
package app.timestamp

import android.os.Parcel
import android.os.Parcelable

class TimestampCreator : Parcelable.Creator<Timestamp> {
    override fun createFromParcel(source: Parcel): Timestamp {
        return Timestamp(source.readLong(), source.readInt())
    }

    override fun newArray(size: Int): Array<Timestamp?> {
        return arrayOfNulls(size)
    }
}
