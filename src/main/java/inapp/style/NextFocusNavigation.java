/*
 * Immutable value holding the focus target for each of four directions, compared, hashed and
 * printed by all four ints.
 */
package inapp.style;

public final class NextFocusNavigation {
    public final int up;
    public final int right;
    public final int down;
    public final int left;

    public NextFocusNavigation(int up, int right, int down, int left) {
        this.up = up;
        this.right = right;
        this.down = down;
        this.left = left;
    }

    public boolean equals(Object that) {
        if (this == that) return true;
        if (!(that instanceof NextFocusNavigation)) return false;
        NextFocusNavigation other = (NextFocusNavigation)that;
        if (this.up != other.up) return false;
        if (this.right != other.right) return false;
        if (this.down != other.down) return false;
        return this.left == other.left;
    }

    /**
     * Folds the fields in up, right, down, left order with multiplier 31. For example, (1,0,0,0)
     * hashes to 29791 and (0,0,0,1) hashes to 1, so the direction matters.
     */
    public int hashCode() {
        int h = Integer.hashCode(this.up);
        h = h * 31 + Integer.hashCode(this.right);
        h = h * 31 + Integer.hashCode(this.down);
        return h * 31 + Integer.hashCode(this.left);
    }

    public String toString() {
        return "NextFocusNavigation(up=" + this.up + ", right=" + this.right + ", down=" + this.down + ", left=" + this.left + ')';
    }
}
