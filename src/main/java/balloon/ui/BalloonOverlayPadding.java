/*
 * Immutable value holding four float padding amounts, with value-based equality, hashing and a
 * readable string form.
 */
package balloon.ui;

public final class BalloonOverlayPadding {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public BalloonOverlayPadding(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * The no-argument form gives zero padding on every side.
     */
    public BalloonOverlayPadding() {
        this(0.0F, 0.0F, 0.0F, 0.0F);
    }

    public boolean equals(Object that) {
        if (this == that) return true;
        else if (!(that instanceof BalloonOverlayPadding)) return false;
        else {
            BalloonOverlayPadding other = (BalloonOverlayPadding)that;
            // Float.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0.
            // This matches Float.hashCode and keeps equals and hashCode consistent.
            if (Float.compare(this.left, other.left) != 0) return false;
            else if (Float.compare(this.top, other.top) != 0) return false;
            else if (Float.compare(this.right, other.right) != 0) return false;
            else return Float.compare(this.bottom, other.bottom) == 0;
        }
    }

    public int hashCode() {
        // Folds the sides in left, top, right, bottom order with multiplier 31, so swapping two
        // sides usually changes the hash.
        int result = Float.hashCode(this.left) * 31;
        result = (result + Float.hashCode(this.top)) * 31;
        result = (result + Float.hashCode(this.right)) * 31;
        return result + Float.hashCode(this.bottom);
    }

    public String toString() {
        return "BalloonOverlayPadding(" +
                "left=" + this.left + ", " +
                "top=" + this.top + ", " +
                "right=" + this.right + ", " +
                "bottom=" + this.bottom + ")";
    }
}
