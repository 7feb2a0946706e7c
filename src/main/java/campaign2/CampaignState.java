/*
 * Immutable record of how often a campaign was shown, when it was last shown and whether it was
 * clicked, with field-by-field equality, hashing and a readable string form.
 */
package campaign2;

import hashing.ErrorFactory;

public final class CampaignState {

    public final long showCount;

    public final long lastShowTime;

    public final boolean isClicked;

    public CampaignState(long showCount, long lastShowTime, boolean isClicked) {
        this.showCount = showCount;
        this.lastShowTime = lastShowTime;
        this.isClicked = isClicked;
    }

    /**
     * Equal only when the other object is a CampaignState and all three fields match; the class is
     * final, so no subclass can take part in the comparison.
     */
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CampaignState)) return false;
        CampaignState campaignState = (CampaignState) other;
        if (showCount != campaignState.showCount) return false;
        if (lastShowTime != campaignState.lastShowTime) return false;
        if (isClicked != campaignState.isClicked) return false;
        return true;
    }

    /**
     * Starts from the hash of showCount, multiplies it by 31 and folds in lastShowTime through the
     * shared combine helper, then adds Boolean.hashCode of isClicked (1231 for true, 1237 for
     * false).
     */
    public int hashCode() {
        int result = Long.hashCode(showCount);
        result = ErrorFactory.combineHash(result * 31, lastShowTime, 31);
        return result + Boolean.hashCode(isClicked);
    }

    public String toString() {
        return "CampaignState(showCount=" + showCount + ", lastShowTime=" + lastShowTime + ", isClicked=" + isClicked + ')';
    }
}
