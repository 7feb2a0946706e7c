/*
 * Immutable value holding content, background and border colors as packed longs, with equality,
 * hashing and text built field by field from those three values.
 */
package feature.search;

import d2.z_2;

import hashing.ErrorFactory;

import text.BundleFactory;

public final class FeatureColors {
    public final long background;
    public final long border;
    public final long content;

    /**
     * Arguments come in content, background, border order, which differs from the field
     * declaration order.
     */
    public FeatureColors(long content, long background, long border) {
        this.content = content;
        this.background = background;
        this.border = border;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeatureColors)) {
            return false;
        }
        FeatureColors featureColors = (FeatureColors) obj;
        // Two instances are equal only when z_2.d accepts all three field pairs; any other type,
        // including null, is unequal.
        if (!z_2.d(this.content, featureColors.content) || !z_2.d(this.background, featureColors.background) || !z_2.d(this.border, featureColors.border)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = z_2.k;
        // Combines content and background through ErrorFactory.hashStep with multiplier 31, then
        // adds the border hash.
        return Long.hashCode(this.border) + ErrorFactory.hashStep(Long.hashCode(this.content) * 31, this.background, 31);
    }

    @Override
    public final String toString() {
        String contentText = z_2.j(this.content);
        String backgroundText = z_2.j(this.background);
        // Produces FeatureColors(content=…, background=…, border=…) with each value rendered by
        // z_2.j.
        return BundleFactory.finish(z_2.j(this.border), ")", BundleFactory.builderOf("FeatureColors(content=", contentText, ", background=", backgroundText, ", border="));
    }
}
