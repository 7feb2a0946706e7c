/*
 * Wraps one call to a composable that takes an action callback and a modifier, so the call can be
 * passed around and run later as a two-argument function. The constructor fixes kind, and invoke
 * switches on it to pick one of eleven targets. Each target gets the composer from invoke's first
 * argument, the stored action and the stored modifier, and invoke then returns Unit. Both
 * constructors fill the same three fields, so they differ only in the order they accept their
 * arguments.
 */
package app.core;

import ad.ui.AdComponentsKt;
import app.home.HomeScreenKt;
import app.maintenance.StatusIndicator;
import app.settings.SettingsSectionsKt;
import app.ui.components2.ScreenComponents;
import app.ui3.HomeScreenSectionsKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ui.Modifier2;

public final class ActionInvoker implements Function2 {
    /**
     * Branch selector for invoke. Each value from 0 through 9 names one composable, and any other
     * value, negatives included, falls to PremiumBanner.
     */
    public final int kind;
    /**
     * Callback passed unchanged as the third argument of every target.
     */
    public final Function0 action;
    /**
     * Modifier2 passed as the last argument of every target; the real composer arrives through
     * invoke instead.
     */
    public final Modifier2 composer;

    public ActionInvoker(Function0 function0, Modifier2 composer, int unused, int selector) {
        this.kind = selector;
        this.action = function0;
        this.composer = composer;
    }

    @Override
    public final Object invoke(Object value, Object number) {
        // The first argument must be this Composer type; anything else throws a ClassCastException
        // here, before any branch runs.
        app.functions.convert.Composer composer = (app.functions.convert.Composer) value;
        switch (this.kind) {
            case 0:
                int intValue = app.functions.convert.ComposerKt.updateChangedFlags(1);
                BottomBarContent2.SimplifiedNavigationOnboarding(intValue, composer, this.action, this.composer);
                break;
            case 1:
                int intValue2 = app.functions.convert.ComposerKt.updateChangedFlags(1);
                BottomBarContent2.ProfileOnboardingTarget(intValue2, composer, this.action, this.composer);
                break;
            case 2:
                int intValue3 = app.functions.convert.ComposerKt.updateChangedFlags(1);
                StatusIndicator.StatusActionRow(intValue3, composer, this.action, this.composer);
                break;
            case 3:
                int intValue4 = app.functions.convert.ComposerKt.updateChangedFlags(1);
                StatusIndicator.StatusActionButton(intValue4, composer, this.action, this.composer);
                break;
            case 4:
                int intValue5 = app.functions.convert.ComposerKt.updateChangedFlags(1);
                HomeScreenKt.SearchEntryCard(intValue5, composer, this.action, this.composer);
                break;
            case 5:
                int intValue6 = app.functions.convert.ComposerKt.updateChangedFlags(1);
                HomeScreenKt.TopCategoriesOnboarding(intValue6, composer, this.action, this.composer);
                break;
            case 6:
                int intValue7 = app.functions.convert.ComposerKt.updateChangedFlags(1);
                SettingsSectionsKt.languageSettingsSection(intValue7, composer, this.action, this.composer);
                break;
            case 7:
                int intValue8 = app.functions.convert.ComposerKt.updateChangedFlags(1);
                SettingsSectionsKt.loginPromptSection(intValue8, composer, this.action, this.composer);
                break;
            case 8:
                int intValue9 = app.functions.convert.ComposerKt.updateChangedFlags(1);
                HomeScreenSectionsKt.OnboardingDoneSection(intValue9, composer, this.action, this.composer);
                break;
            case 9:
                // The only branch that passes 7 rather than 1 to updateChangedFlags.
                int intValue10 = app.functions.convert.ComposerKt.updateChangedFlags(7);
                AdComponentsKt.AdActionButton(intValue10, composer, this.action, this.composer);
                break;
            default:
                int intValue11 = app.functions.convert.ComposerKt.updateChangedFlags(1);
                ScreenComponents.PremiumBanner(intValue11, composer, this.action, this.composer);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Stores the same three fields as the first constructor, taking the modifier and the action in
     * the opposite order.
     */
    public ActionInvoker(Modifier2 composer, Function0 function0, int unused, int selector) {
        this.kind = selector;
        this.composer = composer;
        this.action = function0;
    }
}
