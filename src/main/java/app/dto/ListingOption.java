/*
 * Immutable value pairing a title resource, an icon resource and a ListingOptionType, with
 * value-based equality, hashing and a readable string form.
 */
package app.dto;

import app.enums.serializers.ListingOptionType;

import hashing.ErrorFactory;

public final class ListingOption {
    public final int iconRes;
    public final ListingOptionType type;
    public final int titleRes;

    public ListingOption(int titleRes, int iconRes, ListingOptionType type) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two options are equal only when both resource ids match and type is the same reference,
        // so hashCode hashes those same three fields.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListingOption)) {
            return false;
        }
        ListingOption listingOption = (ListingOption) obj;
        return this.titleRes == listingOption.titleRes && this.iconRes == listingOption.iconRes && this.type == listingOption.type;
    }

    @Override
    public final int hashCode() {
        // type must be non-null here or hashCode throws NullPointerException; the constructor does
        // not check it.
        return this.type.hashCode() + ErrorFactory.accumulateHash(this.iconRes, Integer.hashCode(this.titleRes) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ListingOption(titleRes=").append(this.titleRes).append(", iconRes=").append(this.iconRes).append(", type=");
        builder.append(this.type);
        builder.append(")");
        return builder.toString();
    }
}
