/*
 * Parcelable base for saved view state that wraps an optional parent state, with EMPTY marking its
 * absence. Taking a state maps EMPTY to null, while reading from a Parcel maps null to EMPTY.
 */
package state2;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.ParcelCreator;

public abstract class SavedState
implements Parcelable {
    public final Parcelable superState;
    // Sentinel that stands for "no super state".
    public static final EmptyState EMPTY = new EmptyState();
    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelCreator(3);

    public SavedState() {
        this.superState = null;
    }

    public SavedState(Parcelable parcelable) {
        if (parcelable == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        // So superState is null only from the no-arg constructor or when EMPTY is passed; it never
        // stores EMPTY here.
        this.superState = parcelable == EMPTY ? null : parcelable;
    }

    public SavedState(Parcel parcel, ClassLoader loader) {
        Parcelable parcelable = parcel.readParcelable(loader);
        // A parcel that held null yields EMPTY rather than null.
        this.superState = parcelable == null ? EMPTY : parcelable;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A null superState is written as null and read back as EMPTY by the parcel constructor.
        parcel.writeParcelable(this.superState, flags);
    }
}
