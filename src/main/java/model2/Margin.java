package model2;


public final class Margin {
    public final double left;
    public final double right;
    public final double top;
    public final double bottom;

    public Margin(double left, double right, double top, double bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Margin)) return false;
        Margin margin = (Margin) o;
        // Double.compare makes NaN equal NaN and separates 0.0 from -0.0, which stays consistent
        // with Double.hashCode.
        if (Double.compare(left, margin.left) != 0) return false;
        if (Double.compare(right, margin.right) != 0) return false;
        if (Double.compare(top, margin.top) != 0) return false;
        return Double.compare(bottom, margin.bottom) == 0;
    }

    public int hashCode() {
        // Each field's hash is added and the sum multiplied by 31; bottom is added last, without
        // the multiply. Any field added to equals must also be folded in here.
        int result = ((Double.hashCode(left) * 31 + Double.hashCode(right)) * 31 + Double.hashCode(top)) * 31;
        return Double.hashCode(bottom) + result;
    }

    public String toString() {
        return "Margin(left=" + left + ", right=" + right + ", top=" + top +
                ", bottom=" + bottom + ')';
    }
}
