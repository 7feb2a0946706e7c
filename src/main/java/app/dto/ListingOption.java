package app.dto;

import j6.ButtonUtils;

import jq.OptionType;

import s8.ErrorFactory;

/**
 * A list option made of title and icon resource ids plus a type.
 */
public final class ListingOption {
    public final int iconRes;
    public final OptionType type;
    public final int titleRes;

    public ListingOption(int titleRes, int iconRes, OptionType type) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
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
        // The hash mixes titleRes, iconRes and type with multiplier 31, matching the fields used
        // in equals.
        return this.type.hashCode() + ErrorFactory.mixInt(this.iconRes, Integer.hashCode(this.titleRes) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = ButtonUtils.buildTitledPrefix(this.titleRes, this.iconRes, "ListingOption(titleRes=", ", iconRes=", ", type=");
        builder.append(this.type);
        builder.append(")");
        return builder.toString();
    }
}
