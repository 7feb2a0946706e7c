package app.mylistings

/** The my-listings screen's back click. */
data object MyListingsBack
