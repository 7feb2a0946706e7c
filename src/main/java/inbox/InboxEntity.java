/*
 * Holds an inbox message with value-based equality over its five fields. hashCode and toString
 * also fold in a fixed id of -1 and an isClicked of 0, neither of which is stored.
 */
package inbox;


public final class InboxEntity {

    public final String campaignId;
    public final String tag;
    public final long receivedTime;
    public final long expiry;
    public final String payload;

    public InboxEntity(String campaignId, String tag, long receivedTime, long expiry, String payload) {
        this.campaignId = campaignId;
        this.tag = tag;

        this.receivedTime = receivedTime;
        this.expiry = expiry;
        this.payload = payload;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = true;
        if (this != obj) {
            if (obj instanceof InboxEntity) {
                InboxEntity that = (InboxEntity) obj;
                // campaignId, tag and payload are dereferenced on this object, so a null in any of
                // them throws NullPointerException here and in hashCode.
                if (this.campaignId.equals(that.campaignId) && this.tag.equals(that.tag) && this.receivedTime == that.receivedTime && this.expiry == that.expiry && this.payload.equals(that.payload)) {
                    return equal;
                }
            }
            equal = false;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode(-1L) is 0 because the high and low halves cancel under XOR, and
        // Integer.hashCode(0) is 0. The seed is therefore 0 and only the stored fields vary the
        // hash; int overflow simply wraps.
        int result = ((((Long.hashCode(-1L) * 31 + this.campaignId.hashCode()) * 31 + Integer.hashCode(0)) * 31
                + this.tag.hashCode()) * 31 + Long.hashCode(this.receivedTime)) * 31;
        result = (result + Long.hashCode(this.expiry)) * 31;
        return this.payload.hashCode() + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("InboxEntity(id=-1, campaignId=");
        sb.append(this.campaignId);
        sb.append(", isClicked=0, tag=");
        sb.append(this.tag);

        sb.append(", receivedTime=");
        sb.append(this.receivedTime);
        sb.append(", expiry=");
        sb.append(this.expiry);
        sb.append(", payload=");
        sb.append(this.payload);
        sb.append(')');
        return sb.toString();
    }
}
