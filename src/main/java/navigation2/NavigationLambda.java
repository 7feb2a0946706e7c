/*
 * Function2 that takes a Composer and calls one of two composables with the arguments it captured:
 * kinds 0, 1 and 2 call NavigationComposables.navigationHost, and any other kind calls
 * SellScreensKt.sellContent. The two constructors fill the same generic fields with different
 * types, so the kind chosen at construction decides how invoke casts them back. invoke never reads
 * its second argument.
 */
package navigation2;

import screens.ComposableUtils;

import models.ListingGridItemModel;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.navigation.NavController;
import app.listing6.NavOptionsDefaults;
import app.listing6.NavigationComposables;

import app.payments.SellScreensKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;
import layout.ModifierBlock;

public final class NavigationLambda
implements Function2 {
    /**
     * The second constructor must get 0, 1 or 2, since any other value sends invoke to the default
     * branch, which casts subject to ComposableUtils.
     */
    public final int kind;
    /**
     * subject, model, option and extra hold, in order, NavController, NavOptionsDefaults,
     * ModifierBlock and the pop-exit callback for kinds 0 to 2, or ComposableUtils,
     * ListingGridItemModel and two Strings for kind 3.
     */
    public final Object subject;
    public final Object model;
    public final Object option;
    public final Object extra;
    public final Function1 enterAction;
    public final Function1 exitAction;
    public final Function1 popEnterAction;
    public final Modifier modifier;
    /**
     * Changed flags captured from the caller; invoke ORs in 1 before passing them through
     * updateChangedFlags, so 6 becomes 7 and 7 stays 7.
     */
    public final int changed;

    /**
     * Builds a kind-3 lambda for sellContent; text and secondText are stored in option and extra.
     */
    public NavigationLambda(ComposableUtils composableUtils, ListingGridItemModel listingGridItemModel, String text, String secondText, Function1 enterAction, Function1 exitAction, Function1 popEnterAction, Modifier modifier, int changed) {
        this.kind = 3;
        this.subject = composableUtils;
        this.model = listingGridItemModel;
        this.option = text;
        this.extra = secondText;
        this.enterAction = enterAction;
        this.exitAction = exitAction;
        this.popEnterAction = popEnterAction;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object changedArgument) {
        // Cases 0, 1 and 2 run identical code, so those kinds behave alike.
        switch (this.kind) {
            case 0: {
                NavController navController = (NavController) this.subject;
                NavOptionsDefaults navOptionsDefaults = (NavOptionsDefaults) this.model;
                ModifierBlock modifierBlock = (ModifierBlock) this.option;
                Function1 popExitAction = (Function1) this.extra;
                Composer composer = (Composer) object;
                int flags = ComposerKt.updateChangedFlags(this.changed | 1);
                // popExitAction comes from extra, while the other three callbacks come from their
                // own fields.
                NavigationComposables.navigationHost(navController, navOptionsDefaults, this.modifier, modifierBlock, this.enterAction, this.exitAction, this.popEnterAction, popExitAction, composer, flags);
                break;
            }
            case 1: {
                NavController navController = (NavController) this.subject;
                NavOptionsDefaults navOptionsDefaults = (NavOptionsDefaults) this.model;
                ModifierBlock modifierBlock = (ModifierBlock) this.option;
                Function1 popExitAction = (Function1) this.extra;
                Composer composer = (Composer) object;
                int flags = ComposerKt.updateChangedFlags(this.changed | 1);
                NavigationComposables.navigationHost(navController, navOptionsDefaults, this.modifier, modifierBlock, this.enterAction, this.exitAction, this.popEnterAction, popExitAction, composer, flags);
                break;
            }
            case 2: {
                NavController navController = (NavController) this.subject;
                NavOptionsDefaults navOptionsDefaults = (NavOptionsDefaults) this.model;
                ModifierBlock modifierBlock = (ModifierBlock) this.option;
                Function1 popExitAction = (Function1) this.extra;
                Composer composer = (Composer) object;
                int flags = ComposerKt.updateChangedFlags(this.changed | 1);
                NavigationComposables.navigationHost(navController, navOptionsDefaults, this.modifier, modifierBlock, this.enterAction, this.exitAction, this.popEnterAction, popExitAction, composer, flags);
                break;
            }
            // Reached through the first constructor's kind 3; the casts and the order of the
            // sellContent arguments mirror that constructor's parameters.
            default: {
                ComposableUtils composableUtils = (ComposableUtils) this.subject;
                ListingGridItemModel listingGridItemModel = (ListingGridItemModel) this.model;
                String text = (String) this.option;
                String secondText = (String) this.extra;
                Composer composer = (Composer) object;
                int flags = ComposerKt.updateChangedFlags(this.changed | 1);
                SellScreensKt.sellContent(composableUtils, listingGridItemModel, text, secondText, this.enterAction, this.exitAction, this.popEnterAction, this.modifier, composer, flags);
                break;
            }
        }
        // The result is always Unit; the caller gets nothing back from the composable call.
        return Unit.INSTANCE;
    }

    /**
     * Constructor for the navigation host kinds: modifier keeps its own field, while modifierBlock
     * goes into option and popExitAction into extra.
     */
    public NavigationLambda(NavController navController, NavOptionsDefaults navOptionsDefaults, Modifier modifier, ModifierBlock modifierBlock, Function1 enterAction, Function1 exitAction, Function1 popEnterAction, Function1 popExitAction, int changed, int kind) {
        this.kind = kind;
        this.subject = navController;
        this.model = navOptionsDefaults;
        this.modifier = modifier;
        this.option = modifierBlock;
        this.enterAction = enterAction;
        this.exitAction = exitAction;
        this.popEnterAction = popEnterAction;
        this.extra = popExitAction;
        this.changed = changed;
    }
}
