/*
 * Holds a point in time as whole seconds plus a nanosecond part, range-checked on construction,
 * and orders, compares and hashes by those two fields. A Date is split into floor seconds and a
 * non-negative nanosecond part. The Parcelable support writes both fields for TimestampCreator to
 * read back in the same order.
 */
package app.timestamp

import android.os.Parcel
import android.os.Parcelable
import postlisting.presentation.ChangePasswordContent
import java.util.Date

class Timestamp : Comparable<Timestamp>, Parcelable {
    @JvmField
    val seconds: Long
    @JvmField
    val nanoseconds: Int

    constructor(seconds: Long, nanoseconds: Int) {
        ExecutorRegistrar.checkRange(nanoseconds, seconds)
        this.seconds = seconds
        this.nanoseconds = nanoseconds
    }

    constructor(date: Date) : this(secondsOf(date), nanosOf(date))

    override fun toString(): String {
        return "Timestamp(seconds=" + seconds + ", nanoseconds=" + nanoseconds + ')'
    }

    /**
     * Compares seconds first and falls back to nanoseconds only on a tie, returning the first
     * non-zero compareValues result. For example, 5 s with 900 ns sorts before 6 s with 0 ns.
     */
    fun compareFields(other: Timestamp): Int {
        for (d in arrayOf<(Timestamp) -> Comparable<*>>(SecondsProperty, NanosecondsProperty)) {
            val a1 = d.invoke(this) as Comparable<Any?>
            val b1 = (d.invoke(other)) as Comparable<Any?>
            val n = ChangePasswordContent.compareValues(a1, b1)
            if (n != 0) {
                return n
            }
        }

        return 0
    }

    override operator fun compareTo(other: Timestamp): Int {
        return this.compareFields(other)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        // Equality uses the same comparison, so it always agrees with compareTo.
        return other === this || (other is Timestamp && this.compareFields(other) == 0)
    }

    override fun hashCode(): Int {
        // Mixes the low and high 32 bits of seconds with the nanoseconds, so equal timestamps,
        // which have equal fields, get equal hashes.
        return ((this.seconds.toInt() * 1369 + (this.seconds shr 32).toInt()) * 37 + this.nanoseconds)
    }

    /**
     * The long-then-int order must match the reads in TimestampCreator.createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.seconds)
        dest.writeInt(this.nanoseconds)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Timestamp> = TimestampCreator()

        // Seconds are rounded down so that the nanosecond part is never negative.
        private fun secondsOf(date: Date): Long {
            val floor = Math.floorDiv(date.time, 1000L)
            return floor
        }

        private fun nanosOf(date: Date): Int {
            // For times before 1970 the remainder is negative and is shifted into range. For -1500
            // ms the remainder is -500 ms, or -500,000,000 ns, returned as 500,000,000; with floor
            // seconds of -2, the total is -1.5 s.
            val i = ((date.time % 1000).toInt()) * 1000000
            return if (i >= 0) i else 1000000000 + i
        }
    }
}
