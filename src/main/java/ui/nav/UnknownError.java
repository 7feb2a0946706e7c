/*
 * Error state with a fixed unknown-error title and description, the no-page drawable as its image,
 * and a try-again call-to-action; it holds no fields.
 */
package ui.nav;

import com.brarotia.brarotia_egypt.R;

import errors.ErrorState;

import hashing.ErrorFactory;

public final class UnknownError extends ErrorState {

    @Override
    public final int getTitle() {
        return R.string.title_error_unknown;
    }

    @Override
    public final int getDescription() {
        return R.string.description_error_unknown;
    }

    @Override
    public final int getImageRes() {
        return R.drawable.ic_no_page_found;
    }

    @Override
    public final Integer getCtaTitle() {
        return Integer.valueOf(R.string.title_cta_try_again);
    }

    @Override
    public final String toString() {
        // The string is fixed text rather than built from the resource getters.
        return "UnknownError(title=2131821533, description=2131820803, imageRes=2131231053, ctaTitle=2131821529)";
    }

    @Override
    public final int hashCode() {
        int hash = ErrorFactory.accumulateHash(R.drawable.ic_no_page_found,
                ErrorFactory.accumulateHash(R.string.description_error_unknown, Integer.hashCode(R.string.title_error_unknown) * 31, 31),
                31);
        // Every input is a constant, so all instances hash alike, which is consistent with equals
        // treating any two UnknownError objects as equal.
        return Integer.hashCode(R.string.title_cta_try_again) + hash;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof UnknownError;
        }
        return true;
    }
}
