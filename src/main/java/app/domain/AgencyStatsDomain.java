/*
 * Immutable pair of used and new counts with field-wise equality, a matching hash and a readable
 * string.
 */
package app.domain;

public final class AgencyStatsDomain {
    public final int newCount;
    public final int usedCount;

    /**
     * The argument order is usedCount first, then newCount.
     */
    public AgencyStatsDomain(int usedCount, int newCount) {
        this.usedCount = usedCount;
        this.newCount = newCount;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AgencyStatsDomain)) {
            return false;
        }
        AgencyStatsDomain agencyStatsDomain = (AgencyStatsDomain) obj;
        return this.usedCount == agencyStatsDomain.usedCount && this.newCount == agencyStatsDomain.newCount;
    }

    public final int hashCode() {
        // The hash multiplies by 31 as generated data classes do: usedCount 2 and newCount 3 give
        // 3 + 2*31 = 65.
        return Integer.hashCode(this.newCount) + (Integer.hashCode(this.usedCount) * 31);
    }

    public final String toString() {
        return "AgencyStatsDomain(usedCount=" + this.usedCount + ", newCount=" + this.newCount + ")";
    }
}
