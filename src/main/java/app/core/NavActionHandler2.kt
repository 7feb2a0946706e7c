/*
 * Turns navigation callbacks that carry two untyped arguments into NavHostController calls. The
 * caseIndex fixed at construction chooses which callback this instance serves. Each branch casts
 * its arguments to the types it expects, so a mismatched argument throws ClassCastException before
 * any navigation happens. Most branches act only when BackStackUtils.isResumed is true for the
 * passed NavBackStackEntry, and otherwise do nothing. Checkout and listing results pass between
 * screens through the SavedStateHandle keys UPDATE_AD_ID and CHECKOUT_RESULT rather than through
 * route arguments, and every branch either returns Unit or throws.
 */
package app.core

import account.edit.NavigationAction as AccountEditIntent
import accountedit.NavigateBackToProfile
import account.edit.NavigateToEmailChange
import account.edit.NavigateToNameChange
import account.edit.NavigateToPhoneNumberChange
import account.edit.NoBanner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import navigation.BackStackUtils
import app.checkout.nav.CheckoutNavArgs as NavCheckoutNavArgs
import app.checkout.nav.MyListingRoute
import app.checkout.nav.UpsellNavArgs
import checkoutnav.NavIntent
import checkoutnav.NavIntent2
import checkoutnav.NavIntent3
import checkoutnav.NavIntent4
import checkoutnav.NavIntent5
import checkoutresult.CheckoutEvent
import checkoutresult.CheckoutResultIntent
import checkoutresult.CheckoutBack as StateMarker
import app.dto.CheckoutLineItem
import app.dto.ItemType
import app.dto.MyListingInfo
import app.more.ChangeEmailRoute
import app.more.ChangeNameRoute
import app.more.ChangePasswordRoute
import app.more.ChangePhoneNumberRoute
import app.more.ProfileRoute
import app.navigation.CheckoutNavArgs
import app.navigation.TelvoZaRoute
import postlisting.presentation.navigateToMyListing
import postlisting.PostListingRoute
import checkout.navigation.navigateToCheckout
import app.filters.HomeUpsellNavArgs
import app.filters.ReloadAction
import app.syvinia.UpsellRoute

/**
 * caseIndex values 0 to 10 select the branches below, and any other value, negative ones included,
 * falls to the else branch that writes CHECKOUT_RESULT.
 */
class NavActionHandler2(
    val navController: NavHostController,
    val caseIndex: Int
) : Function2<Any?, Any?, Any> {

    /**
     * The casts are unchecked at compile time, so the caller must pass arguments in the order each
     * branch reads them: case 6 takes the back stack entry first, and the other branches that use
     * one take it second.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?): Any {
        when (caseIndex) {
            0 -> {
                val it = arg1 as HomeUpsellNavArgs
                val backStackEntry = arg2 as NavBackStackEntry
                // The upsell is opened only from a resumed entry. Otherwise the call does nothing
                // and still returns Unit.
                if (BackStackUtils.isResumed(backStackEntry)) {
                    // Unlike case 7, appliedProductSlug is always null and source is fixed to
                    // draft_reminder, while the other fields are copied from the args unchanged.
                    navController.navigate(
                        UpsellRoute(
                            listingId = it.listingId,
                            title = it.title,
                            disposition = it.dispositionName,
                            imageUrl = it.imageUrl,
                            price = it.price,
                            location = it.locationName,
                            appliedProductSlug = null,
                            source = "draft_reminder"
                        )
                    )
                }
                return Unit
            }

            1 -> {
                val title = arg1 as String
                val url = arg2 as String
                // No resumed check is made here, so every call opens the web destination with the
                // given title and url.
                navController.navigateToWeb(title, url)
                return Unit
            }

            // Behaves exactly as case 1.
            2 -> {
                val title = arg1 as String
                val url = arg2 as String
                navController.navigateToWeb(title, url)
                return Unit
            }

            3 -> {
                val it = arg1 as MyListingInfo
                val backStackEntry = arg2 as NavBackStackEntry
                if (BackStackUtils.isResumed(backStackEntry)) {
                    // Passes false as the last argument to navigateToMyListing, and only a resumed
                    // entry navigates.
                    navigateToMyListing(navController, it, false)
                }
                return Unit
            }

            4 -> {
                val it = arg1 as CheckoutNavArgs
                val backStackEntry = arg2 as NavBackStackEntry
                if (BackStackUtils.isResumed(backStackEntry)) {
                    // Builds a single PRODUCT line item whose quantity is requiredQuantity, the
                    // same value passed as the checkout quantity. For example, a requiredQuantity
                    // of 3 gives quantity 3 in both places.
                    navigateToCheckout(
                        navController,
                        it.listingId,
                        it.requiredQuantity,
                        it.expiryDays,
                        it.creditsUnitPrice,
                        listOf(
                            CheckoutLineItem(
                                it.productId,
                                it.requiredQuantity,
                                it.productSlug,
                                ItemType.PRODUCT
                            )
                        )
                    )
                }
                return Unit
            }

            5 -> {
                // The intent's type picks the action, and an intent of any type not handled below
                // throws NoWhenBranchMatchedException.
                val intent = arg1 as NavIntent
                val backStackEntry = arg2 as NavBackStackEntry
                val nc = navController
                if (intent is NavIntent2) {
                    if (BackStackUtils.isResumed(backStackEntry)) {
                        val data = intent as NavIntent2
                        // Checkout receives the intent's own line item list, while cases 4 and 8
                        // build a one-item list.
                        navigateToCheckout(
                            nc,
                            data.listingId,
                            data.quantity,
                            data.expiryDays,
                            data.creditsCost,
                            data.lineItems
                        )
                    }
                } else {
                    if (intent is NavIntent3) {
                        if (BackStackUtils.isResumed(backStackEntry)) {
                            val updateIntent = intent as NavIntent3
                            try {
                                // getBackStackEntry throws IllegalArgumentException when
                                // MyListingRoute is not on the stack, so this line both finds the
                                // entry and checks that it exists before any pop.
                                val entry = nc.getBackStackEntry(MyListingRoute.INSTANCE)
                                // The listing id is written to the listing entry's handle before
                                // the pop, so it is already there when that screen becomes
                                // current.
                                entry.savedStateHandle["UPDATE_AD_ID"] = updateIntent.listingId
                            } catch (e: IllegalArgumentException) {
                                e.printStackTrace()
                                // With no listing screen to return to, it is opened instead
                                // and nothing is popped.
                                nc.navigate(MyListingRoute.INSTANCE)
                                return Unit
                            }
                            // With inclusive false, MyListingRoute stays and everything above it
                            // is removed, so [MyListing, Upsell, Checkout] becomes [MyListing].
                            nc.popBackStack(MyListingRoute.INSTANCE, false)
                            // After the pop, the current entry is the MyListingRoute entry, so the
                            // pair of listing id and result lands on the same handle as
                            // UPDATE_AD_ID.
                            nc.currentBackStackEntry?.savedStateHandle?.set("CHECKOUT_RESULT", Pair(updateIntent.listingId, updateIntent.result))
                        }
                    } else {
                        if (intent is NavIntent4) {
                            if (BackStackUtils.isResumed(backStackEntry)) {
                                // With inclusive true, PostListingRoute is removed along with
                                // everything above it, so [Home, PostListing, Checkout] becomes
                                // [Home].
                                nc.popBackStack(PostListingRoute, true)
                            }
                        } else {
                            // NavIntent5 is matched by equality, and unlike the other intents, its
                            // pop runs whether or not the entry is resumed.
                            if (intent != NavIntent5) {
                                throw NoWhenBranchMatchedException()
                            }
                            // Keeps ReloadAction and drops what is above it. If ReloadAction is
                            // not on the stack, popBackStack returns false and the stack is left
                            // unchanged.
                            nc.popBackStack(ReloadAction, false)
                        }
                    }
                }
                return Unit
            }

            6 -> {
                val backStackEntry = arg1 as NavBackStackEntry
                // Here the entry comes first and the intent second, the reverse of the other
                // branches.
                val intent = arg2 as AccountEditIntent
                // Every account edit action, the pop back to the profile included, needs a resumed
                // entry. A non-resumed entry is ignored even when the intent is of an unhandled
                // type, so that case does not throw.
                if (BackStackUtils.isResumed(backStackEntry)) {
                    val nc = navController
                    if (intent is NavigateToNameChange) {
                        nc.navigate(ChangeNameRoute.INSTANCE)
                    } else {
                        if (intent is NavigateToEmailChange) {
                            nc.navigate(ChangeEmailRoute.INSTANCE)
                        } else {
                            // NoBanner is matched by equality and opens the password change
                            // screen.
                            if (intent == NoBanner) {
                                nc.navigate(ChangePasswordRoute.INSTANCE)
                            } else {
                                if (intent is NavigateToPhoneNumberChange) {
                                    nc.navigate(ChangePhoneNumberRoute.INSTANCE)
                                } else {
                                    if (intent == NavigateBackToProfile) {
                                        // Pops to the ProfileRoute destination by its class and
                                        // keeps it, so the screens above it close.
                                        nc.popBackStack(ProfileRoute::class, false)
                                    } else {
                                        throw NoWhenBranchMatchedException()
                                    }
                                }
                            }
                        }
                    }
                }
                return Unit
            }

            7 -> {
                val it = arg1 as UpsellNavArgs
                val backStackEntry = arg2 as NavBackStackEntry
                if (BackStackUtils.isResumed(backStackEntry)) {
                    // Null imageUrl and location become empty strings before the route is built.
                    // The slug comes from the args, and source stays null.
                    navController.navigate(
                        UpsellRoute(
                            listingId = it.listingId,
                            title = it.title,
                            disposition = it.dispositionName,
                            imageUrl = it.imageUrl.orEmpty(),
                            price = it.price,
                            location = it.location.orEmpty(),
                            appliedProductSlug = it.appliedProductSlug,
                            source = null
                        )
                    )
                }
                return Unit
            }

            8 -> {
                val it = arg1 as NavCheckoutNavArgs
                val backStackEntry = arg2 as NavBackStackEntry
                if (BackStackUtils.isResumed(backStackEntry)) {
                    // Does the same as case 4, reading the same fields from the other
                    // CheckoutNavArgs type.
                    navigateToCheckout(
                        navController,
                        it.listingId,
                        it.requiredQuantity,
                        it.expiryDays,
                        it.creditsUnitPrice,
                        listOf(
                            CheckoutLineItem(
                                it.productId,
                                it.requiredQuantity,
                                it.productSlug,
                                ItemType.PRODUCT
                            )
                        )
                    )
                }
                return Unit
            }

            9 -> {
                val it = arg1 as MyListingInfo
                val backStackEntry = arg2 as NavBackStackEntry
                if (BackStackUtils.isResumed(backStackEntry)) {
                    // Passes the whole MyListingInfo into TelvoZaRoute rather than separate
                    // fields.
                    navController.navigate(TelvoZaRoute(it))
                }
                return Unit
            }

            10 -> {
                val action = arg1 as CheckoutResultIntent
                val backStackEntry = arg2 as NavBackStackEntry
                // StateMarker pops one entry with no resumed check. CheckoutEvent returns to
                // MyListingRoute only from a resumed entry, and an intent of any other type
                // throws.
                if (action is StateMarker) {
                    navController.popBackStack()
                } else {
                    if (action !is CheckoutEvent) {
                        throw NoWhenBranchMatchedException()
                    }
                    val navController = navController
                    if (BackStackUtils.isResumed(backStackEntry)) {
                        try {
                            // Only probes that MyListingRoute exists; a missing route is opened
                            // instead of popped to.
                            navController.getBackStackEntry(MyListingRoute.INSTANCE)
                        } catch (e: IllegalArgumentException) {
                            e.printStackTrace()
                            navController.navigate(MyListingRoute.INSTANCE)
                            return Unit
                        }
                        // Trims the stack the same way as the NavIntent3 branch of case 5, but
                        // writes no saved-state values.
                        navController.popBackStack(MyListingRoute.INSTANCE, false)
                    }
                }
                return Unit
            }

            else -> {
                // Both values may be null, and a null member is stored in the pair as it is.
                val requestKey = arg1 as Int?
                val key = arg2 as String?
                val rootEntry = navController.currentBackStackEntry
                val handle = rootEntry?.savedStateHandle
                // With no current back stack entry, the safe calls skip the write and the result
                // is not stored anywhere.
                handle?.set("CHECKOUT_RESULT", Pair(requestKey, key))
                return Unit
            }
        }
    }
}
