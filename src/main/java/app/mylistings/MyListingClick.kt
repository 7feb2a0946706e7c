package app.mylistings

import app.dto.MyListingInfo

/**
 * A tap on an ad of the my-listings screen (its card's click, app.carsearch.FilterCallbackInvoker
 * kind 5): the screen's navigation opens the seller's own page of [myListingInfo] (TelvoZaRoute,
 * NavActionHandler2 case 9, which takes the listing itself).
 */
data class MyListingClick(val myListingInfo: MyListingInfo)
