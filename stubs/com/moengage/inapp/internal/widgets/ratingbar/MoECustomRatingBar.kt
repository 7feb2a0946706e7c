// Stands in for the MoEngage in-app SDK's star rating widget
// (com.moengage.inapp.internal.widgets.ratingbar.MoECustomRatingBar), whose artifact is not served.
// Type only: its drawing and star clicks (app/rating/RatingBarAction.java) are the SDK's.
package com.moengage.inapp.internal.widgets.ratingbar

class MoECustomRatingBar
