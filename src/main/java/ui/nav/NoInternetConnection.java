/*
 * Error state with a fixed no-internet title, description and image plus a try-again
 * call-to-action. It has no fields, so all instances are interchangeable.
 */
package ui.nav;

import com.brarotia.brarotia_egypt.R;

import errors.ErrorState;

import hashing.ErrorFactory;

public final class NoInternetConnection extends ErrorState {

    @Override
    public final int getTitle() {
        return R.string.title_error_no_internet_connection;
    }

    @Override
    public final int getDescription() {
        return R.string.description_error_no_internet_connection;
    }

    @Override
    public final int getImageRes() {
        return R.drawable.ic_no_internet_connection;
    }

    @Override
    public final Integer getCtaTitle() {
        return Integer.valueOf(R.string.title_cta_try_again);
    }

    @Override
    public final String toString() {
        return "NoInternetConnection(title=2131821530, description=2131820800, imageRes=2131231051, ctaTitle=2131821529)";
    }

    @Override
    public final int hashCode() {
        int hash = ErrorFactory.accumulateHash(R.drawable.ic_no_internet_connection,
                ErrorFactory.accumulateHash(R.string.description_error_no_internet_connection,
                Integer.hashCode(R.string.title_error_no_internet_connection) * 31, 31), 31);
        // The hash folds title, description and image through accumulateHash, then adds the CTA
        // hash. Every input is a constant, so all instances share one hash, which matches equals.
        return Integer.hashCode(R.string.title_cta_try_again) + hash;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // Any other NoInternetConnection counts as equal, since the type holds no state.
            return other instanceof NoInternetConnection;
        }
        return true;
    }
}
