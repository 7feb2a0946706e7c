/*
 * An immutable pair of colors, text and background, with value equality, hashing and a readable
 * toString built from the same two fields.
 */
package app.mylisting;

import d2.z_2;

public final class DispositionUiModel {
    public final long backgroundColor;
    public final long textColor;

    /**
     * The first argument is the text color and the second is the background, although the
     * background field is declared first.
     */
    public DispositionUiModel(long j, long j2) {
        this.textColor = j;
        this.backgroundColor = j2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DispositionUiModel)) {
            return false;
        }
        DispositionUiModel dispositionUiModel = (DispositionUiModel) obj;
        // Both colors are compared through z_2.d rather than ==, text first.
        if (!z_2.d(this.textColor, dispositionUiModel.textColor)) {
            return false;
        }
        if (!z_2.d(this.backgroundColor, dispositionUiModel.backgroundColor)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i5 = z_2.k;
        // The hash is the background hash plus 31 times the text hash, so swapping the two colors
        // usually changes it.
        return Long.hashCode(this.backgroundColor) + Long.hashCode(this.textColor) * 31;
    }

    @Override
    public final String toString() {
        String str = z_2.j(this.textColor);
        String str2 = z_2.j(this.backgroundColor);
        return s8.b_2.m("DispositionUiModel(textColor=", str, ", backgroundColor=", str2, ")");
    }
}
