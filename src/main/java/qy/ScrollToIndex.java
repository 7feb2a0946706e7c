/*
 * A UiAction naming a list index; two instances are equal exactly when their indices are equal.
 */
package qy;

public final class ScrollToIndex extends UiAction {
    /**
     * Any int is accepted, including negative values.
     */
    public final int index;

    public ScrollToIndex(int index) {
        this.index = index;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScrollToIndex) || this.index != ((ScrollToIndex) obj).index) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so index 7 hashes to 7.
        return Integer.hashCode(this.index);
    }

    @Override
    public final String toString() {
        return "ScrollToIndex(index=" + this.index + ")";
    }
}
