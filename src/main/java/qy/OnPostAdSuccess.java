/*
 * A UiAction carrying a posted ad's info and whether that ad is linked to its owner, with equality
 * and hashing based on both fields.
 */
package qy;

public final class OnPostAdSuccess extends UiAction {
    public final BasicAdInfo adInfo;
    public final boolean isAdLinkedToOwner;

    public OnPostAdSuccess(BasicAdInfo basicAdInfo, boolean isAdLinkedToOwner) {
        this.adInfo = basicAdInfo;
        this.isAdLinkedToOwner = isAdLinkedToOwner;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnPostAdSuccess)) {
            return false;
        }
        OnPostAdSuccess onPostAdSuccess = (OnPostAdSuccess) obj;
        // Two instances are equal only when adInfo values are equal and the flags match.
        if (this.adInfo.equals(onPostAdSuccess.adInfo) && this.isAdLinkedToOwner == onPostAdSuccess.isAdLinkedToOwner) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses Boolean.hashCode, which gives 1231 for true and 1237 for false. For example, an
        // adInfo hash of 2 with true gives 2*31+1231 = 1293.
        return Boolean.hashCode(this.isAdLinkedToOwner) + (this.adInfo.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "OnPostAdSuccess(adInfo=" + this.adInfo + ", isAdLinkedToOwner=" + this.isAdLinkedToOwner + ")";
    }
}
