/*
 * Immutable four-sided int spacing with value equality over left, right, top and bottom.
 */
package model2;

public final class Spacing {

    public final int left;
    public final int right;
    public final int top;
    public final int bottom;

    public Spacing(int left, int right, int top, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Spacing)) return false;
        Spacing spacing = (Spacing) o;
        if (left != spacing.left) return false;
        if (right != spacing.right) return false;
        if (top != spacing.top) return false;
        return bottom == spacing.bottom;
    }

    /**
     * Integer.hashCode returns the value itself, so the chain is plain arithmetic: Spacing(1, 2,
     * 3, 4) gives 1, then 31+2=33, then 1023+3=1026, then 31806+4=31810.
     */
    public int hashCode() {
        int result = Integer.hashCode(left);
        result = 31 * result + Integer.hashCode(right);
        result = 31 * result + Integer.hashCode(top);
        result = 31 * result + Integer.hashCode(bottom);
        return result;
    }

    public String toString() {
        return "Spacing(left=" + left + ", right=" + right + ", top=" + top +
                ", bottom=" + bottom + ')';
    }
}
