/*
 * Error state whose title and description strings are picked from a bit mask at construction. The
 * image is always the no-data drawable, and there is no call-to-action. Equality uses the two
 * chosen ids, and the hash also folds in the constant image.
 */
package ui.nav;

import com.brarotia.brarotia_egypt.R;

import errors.ErrorState;

import hashing.ErrorFactory;

public final class CountedLambda extends ErrorState {
    public final int title;
    public final int description;

    // Each set bit of the mask picks the no-result text; a clear bit picks the no-data text.
    public CountedLambda(int mask) {
        // For mask 1, bit 0 is set and bit 1 is clear, so the title is the no-result text and the
        // description is the no-data text; mask 3 picks the no-result text for both.
        int title = (mask & 1) != 0 ? R.string.title_error_no_result_found : R.string.no_data_found;
        int description = (mask & 2) != 0 ? R.string.description_error_no_result_found : R.string.no_data_found_description;
        this.title = title;
        this.description = description;
    }

    @Override
    public final int getTitle() {
        return this.title;
    }

    @Override
    public final int getDescription() {
        return this.description;
    }

    @Override
    public final int getImageRes() {
        return R.drawable.ic_no_data_found;
    }

    @Override
    public final Integer getCtaTitle() {
        return null;
    }

    @Override
    public final String toString() {
        // Title and description come from the fields; the image and CTA parts are fixed text.
        return "NoDataFound(title=" + this.title + ", description=" + this.description + ", imageRes=2131231050, ctaTitle=null)";
    }

    @Override
    public final int hashCode() {
        int hash = Integer.hashCode(this.title) * 31;
        return ErrorFactory.accumulateHash(R.drawable.ic_no_data_found, ErrorFactory.accumulateHash(this.description, hash, 31), 31);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CountedLambda)) {
            return false;
        }
        CountedLambda countedLambda = (CountedLambda) other;
        return this.title == countedLambda.title && this.description == countedLambda.description;
    }
}
