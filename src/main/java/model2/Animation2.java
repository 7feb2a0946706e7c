/*
 * Immutable pair of entry and exit ints with value equality: two instances are equal when both
 * fields match. The hash is 31*entry+exit, e.g. (2, 3) hashes to 65.
 */
package model2;

public final class Animation2 {

    public final int entry;

    public final int exit;

    public Animation2(int entry, int exit) {
        this.entry = entry;
        this.exit = exit;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Animation2)) return false;
        Animation2 animation = (Animation2) o;
        if (entry != animation.entry) return false;
        return exit == animation.exit;
    }

    public int hashCode() {
        int result = entry;
        result = 31 * result + exit;
        return result;
    }

    public String toString() {
        return "Animation(entry=" + entry + ", exit=" + exit + ')';
    }
}
