/*
 * Serializable set of seven per-listing permission flags covering preview, edit, delete, publish,
 * auto-renew, stats and share. The mask-checked constructor is the deserializer's entry and
 * refuses input unless every flag arrived, while the plain constructor builds values in code.
 * copyWithoutSharing derives a variant with sharing turned off, and equals, hashCode and toString
 * each cover the same seven fields.
 */
package app.dto;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class ListingPermissions {
    public static final ListingPermissionsCompanion Companion = new ListingPermissionsCompanion();
    public final boolean canBeAutoRenewed;
    public final boolean canBeDeleted;
    public final boolean canBeEdited;
    public final boolean canBePreviewed;
    public final boolean canBePublished;
    public final boolean canBeShared;
    public final boolean canShowStats;

    public ListingPermissions(int seen, boolean canBePreviewed, boolean canBeEdited, boolean canBeDeleted, boolean canBePublished, boolean canBeAutoRenewed, boolean canShowStats, boolean canBeShared) {
        // All seven fields are required when deserializing
        if (127 != (seen & 0x7f)) {
            // seen holds one bit per property and 127 (0x7f) means all seven are set; with seen 63
            // one bit is clear, 63 & 127 = 63, not 127, so it throws, while higher bits are masked
            // away, so 255 passes.
            PluginExceptionsKt.throwMissingFieldException(seen, 127, MyListingPermittedActionSerializer.INSTANCE.getDescriptor());
            // throwMissingFieldException always throws; this statement only tells the Java
            // compiler the path ends, so the final fields need no assignment on it.
            throw null;
        }
        this.canBePreviewed = canBePreviewed;
        this.canBeEdited = canBeEdited;
        this.canBeDeleted = canBeDeleted;
        this.canBePublished = canBePublished;
        this.canBeAutoRenewed = canBeAutoRenewed;
        this.canShowStats = canShowStats;
        this.canBeShared = canBeShared;
    }

    public ListingPermissions(boolean canBePreviewed, boolean canBeEdited, boolean canBeDeleted, boolean canBePublished, boolean canBeAutoRenewed, boolean canShowStats, boolean canBeShared) {
        this.canBePreviewed = canBePreviewed;
        this.canBeEdited = canBeEdited;
        this.canBeDeleted = canBeDeleted;
        this.canBePublished = canBePublished;
        this.canBeAutoRenewed = canBeAutoRenewed;
        this.canShowStats = canShowStats;
        this.canBeShared = canBeShared;
    }

    /**
     * Returns a new instance with canBeShared forced to false and the other six flags copied; the
     * argument keeps its values, and a null argument throws NullPointerException.
     */
    public static final ListingPermissions copyWithoutSharing(ListingPermissions listingPermissions) {
        return new ListingPermissions(listingPermissions.canBePreviewed, listingPermissions.canBeEdited, listingPermissions.canBeDeleted, listingPermissions.canBePublished, listingPermissions.canBeAutoRenewed, listingPermissions.canShowStats, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListingPermissions)) {
            return false;
        }
        ListingPermissions listingPermissions = (ListingPermissions) obj;
        return this.canBePreviewed == listingPermissions.canBePreviewed && this.canBeEdited == listingPermissions.canBeEdited && this.canBeDeleted == listingPermissions.canBeDeleted && this.canBePublished == listingPermissions.canBePublished && this.canBeAutoRenewed == listingPermissions.canBeAutoRenewed && this.canShowStats == listingPermissions.canShowStats && this.canBeShared == listingPermissions.canBeShared;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier chain over the flags in field order with canBeShared added last;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so equal objects hash equally.
        return Boolean.hashCode(this.canBeShared) + ((((((Boolean.hashCode(this.canBePreviewed) * 31 + Boolean.hashCode(this.canBeEdited)) * 31 + Boolean.hashCode(this.canBeDeleted)) * 31 + Boolean.hashCode(this.canBePublished)) * 31 + Boolean.hashCode(this.canBeAutoRenewed)) * 31 + Boolean.hashCode(this.canShowStats)) * 31);
    }

    @Override
    public final String toString() {
        // The printed label is MyListingPermittedAction, the same name its serializer carries.
        StringBuilder builder = new StringBuilder("MyListingPermittedAction(canBePreviewed=");
        builder.append(this.canBePreviewed);
        builder.append(", canBeEdited=");
        builder.append(this.canBeEdited);
        builder.append(", canBeDeleted=");
        builder.append(this.canBeDeleted);
        builder.append(", canBePublished=");
        builder.append(this.canBePublished);
        builder.append(", canBeAutoRenewed=");
        builder.append(this.canBeAutoRenewed);
        builder.append(", canShowStats=");
        builder.append(this.canShowStats);
        builder.append(", canBeShared=");
        builder.append(this.canBeShared);
        builder.append(")");
        return builder.toString();
    }
}
