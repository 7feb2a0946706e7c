/*
 * Immutable colour made of three int channels and a float alpha, compared field by field and
 * printed with all four values.
 */
package model2;

public final class Color2 {
    public final int red;
    public final int green;
    public final int blue;
    public final float alpha;

    public Color2(int red, int green, int blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Color2)) return false;
        Color2 color = (Color2) o;
        if (red != color.red) return false;
        if (green != color.green) return false;
        if (blue != color.blue) return false;
        // Float.compare, not ==, makes two NaN alphas equal and tells 0.0f from -0.0f, which
        // matches Float.hashCode so that equal colours always hash alike.
        return Float.compare(alpha, color.alpha) == 0;
    }

    public int hashCode() {
        // Same 31-multiplier chain as equals' field order; a field added to equals must be folded
        // in here too.
        int result = red;
        result = 31 * result + green;
        result = 31 * result + blue;
        result = 31 * result + Float.hashCode(alpha);
        return result;
    }

    public String toString() {
        return "Color(red=" + red + ", green=" + green + ", blue=" + blue + ", alpha=" + alpha + ')';
    }
}
