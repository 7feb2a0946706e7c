/*
 * Renders one of many Compose UI pieces as a two-argument lambda: invoke receives a Composer and
 * an Integer of changed flags, and the kind field picks which composable is called with the four
 * stored objects cast to the types that case expects. The general constructors take kind
 * explicitly, while the specialised ones fix kind 13, 17 or 19. Most cases just forward to a
 * composable. Case 13 and the default branch do their own skip check and keep a remembered
 * callback, so that recompositions reuse the same callback instance.
 */
package app.action;

import androidx.compose.runtime.RecomposeScopeImplKt;
import app.form.ui.BlockUiModel;
import app.form.ui.CarTypeUiModel;
import app.form.ui.DescriptionInputUiModel;
import app.form.ui.FeaturesUiModel;
import app.form.ui.InputUiModel;
import app.form.ui.LocationUiModel;
import app.form.ui.PhoneInputUiModel;
import app.form.ui.PhotosUiModel;
import app.form.ui.PriceIndicatorUiModel;
import app.form.ui.SingleSelectionUiModel;
import app.form.ui.SpecsListUiModel;
import app.form.ui.SpecsUiModel;
import app.inapp3.ActionTask;
import app.payments.SellScreensKt;
import app.search.ui.CarSearchComponents;
import app.core2.ContentBinder;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import app.listing6.ListingContent;
import app.measure.MeasureCallback;
import app.search4.SearchSuggestion;
import app.ui.styleable.ContainerFunctions;
import androidx.compose.ui.Modifier;
import app.ui.styleable.Modifier2;
import app.ui.styleable.ChipGroupUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.ui.styleable.ItemConfig;
import details.ListingInfo;

import java.util.ArrayList;
import java.util.List;

public final class SwitchAction implements Function2 {
    // Selects which composable this lambda renders.
    public final int kind;

    /**
     * owner, label, payload and extra have no fixed type; each case casts them differently, so a
     * value must match what its kind's case expects, e.g. kind 14 needs a Modifier2 owner and two
     * Lists.
     */
    public final Object owner;
    public final Object label;
    public final Object payload;
    public final Object extra;

    /**
     * kind chooses the case, and the four objects are stored under the names that case reads; for
     * kind 0 that is a ContentBinder owner, two Strings and a Function0 extra.
     */
    public SwitchAction(Object owner, Object label, Object payload, Object extra, int i, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.label = label;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Fixes kind 13. The ItemConfig supplies the option data, the String is the selector label,
     * payload is passed through as a Function1, and extra is captured by the remembered
     * ActionTask.
     */
    public SwitchAction(ItemConfig owner, String label, Function1 payload, Function1 extra) {
        this.kind = 13;
        this.owner = owner;
        this.label = label;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Fixes kind 19. No numbered case matches it, so invoke takes the default branch, with label
     * holding the text state and extra the boolean state.
     */
    public SwitchAction(MutableState label, Function1 payload, ContentBinder owner, MutableState extra) {
        this.kind = 19;
        this.label = label;
        this.payload = payload;
        this.owner = owner;
        this.extra = extra;
    }

    /**
     * Like the other general constructor, but the Function0 comes third and is stored in extra,
     * with the fourth argument going to payload; case 16 reads extra as its Function0 and payload
     * as its Modifier2.
     */
    public SwitchAction(Object owner, Object label, Function0 extra, Object payload, int i, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.label = label;
        this.extra = extra;
        this.payload = payload;
    }

    /**
     * Fixes kind 17. owner is the result list, extra and label are Function0 callbacks, and
     * payload is a Function1.
     */
    public SwitchAction(List owner, Function0 extra, Function0 label, Function1 payload, int i) {
        this.kind = 17;
        this.owner = owner;
        this.extra = extra;
        this.label = label;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // arg1 is always cast to Composer and arg2 to Integer. Pairing a kind with values of the
        // wrong types throws ClassCastException inside that case.
        switch (this.kind) {
            case 0:
                ((Integer) arg2).getClass();
                // As in every forwarding case, the Integer cast only rejects a null or non-Integer
                // arg2. Its value is not used: the callee gets updateChangedFlags(1) instead.
                ListingInfo.Section((ContentBinder) this.owner, (String) this.label, (String) this.payload, (Function0) this.extra, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;

            case 1:
                ((Integer) arg2).getClass();
                ((CarTypeUiModel) this.owner).render((Function1) this.label, (Function1) this.payload, (Function1) this.extra, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;

            case 2:
                ((Integer) arg2).getClass();
                ((BlockUiModel) this.owner).render((Function1) this.label, (Function1) this.payload, (Function1) this.extra, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;

            case 3:
                ((Integer) arg2).getClass();
                ((DescriptionInputUiModel) this.owner).Content((Function1) this.label, (Function1) this.payload, (Function1) this.extra, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;

            case 4:
                ((Integer) arg2).getClass();
                ((FeaturesUiModel) this.owner).Content((Function1) this.label, (Function1) this.payload, (Function1) this.extra, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;

            case 5:
                ((Integer) arg2).getClass();
                ((LocationUiModel) this.owner).render((Function1) this.label, (Function1) this.payload, (Function1) this.extra, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;

            case 6:
                ((Integer) arg2).getClass();
                ((InputUiModel) this.owner).render((Function1) this.label, (Function1) this.payload, (Function1) this.extra, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;

            case 7:
                ((Integer) arg2).getClass();
                ((PhoneInputUiModel) this.owner).render((Function1) this.label, (Function1) this.payload, (Function1) this.extra, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;

            case 8:
                ((Integer) arg2).getClass();
                ((PhotosUiModel) this.owner).Render((Function1) this.label, (Function1) this.payload, (Function1) this.extra, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;

            case 9:
                ((Integer) arg2).getClass();
                ((PriceIndicatorUiModel) this.owner).Render((Function1) this.label, (Function1) this.payload, (Function1) this.extra, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;

            case 10:
                ((Integer) arg2).getClass();
                ((SingleSelectionUiModel) this.owner).render((Function1) this.label, (Function1) this.payload, (Function1) this.extra, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;

            case 11:
                ((Integer) arg2).getClass();
                ((SpecsUiModel) this.owner).render((Function1) this.label, (Function1) this.payload, (Function1) this.extra, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;

            case 12:
                ((Integer) arg2).getClass();
                ((SpecsListUiModel) this.owner).render((Function1) this.label, (Function1) this.payload, (Function1) this.extra, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;

            case 13:
                Composer composer = (Composer) arg1;
                int i = (Integer) arg2;
                // (i & 3) != 2 marks a possible change. For example i = 2 gives false, so the
                // composer may skip, while i = 3 gives true and the body runs.
                if (composer.shouldExecute((i & 3) != 2, i & 1)) {
                    Modifier2 modifier = ContainerFunctions.padding(Modifier.BASE, 16, 0.0f, 2);
                    List options = ((ItemConfig) this.owner).options;
                    List list = ((ItemConfig) this.owner).selectedOptions;
                    boolean required = ((ItemConfig) this.owner).required;
                    boolean multiSelect = ((ItemConfig) this.owner).multiSelect;
                    // owner and extra are the remember keys. label and payload are not, because
                    // they are passed straight to OptionSelector.
                    boolean changed = composer.changed(this.extra) | composer.changedInstance(this.owner);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        // A new ActionTask is built only when a key changed or nothing was
                        // remembered yet. Otherwise OptionSelector receives the same Function0
                        // across recompositions.
                        rememberedValue = new ActionTask(13, this.extra, this.owner);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // multiSelect precedes required in this call, the reverse of the order they
                    // are read above.
                    SellScreensKt.OptionSelector(modifier, options, list, multiSelect, required, (String) this.label, (Function1) this.payload, (Function0) rememberedValue, composer, 6);
                } else {
                    // When nothing changed and skipping is allowed, the whole group is skipped and
                    // its previous output is kept.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;

            case 14:
                ((Integer) arg2).getClass();
                CarSearchComponents.SearchFilters((Modifier2) this.owner, (Function1) this.label, (List) this.payload, (List) this.extra, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;

            case 15:
                ((Integer) arg2).getClass();
                // payload must be an ArrayList here, not just any List, or the cast fails.
                CarSearchComponents.FilterChips((Modifier2) this.owner, (List) this.label, (ArrayList) this.payload, (Function1) this.extra, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;

            case 16:
                ((Integer) arg2).getClass();
                CarSearchComponents.SuggestionItem((SearchSuggestion) this.owner, (String) this.label, (Function0) this.extra, (Modifier2) this.payload, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;

            case 17:
                ((Integer) arg2).getClass();
                // This case passes updateChangedFlags(3463) rather than 1, and hands over extra
                // before label.
                CarSearchComponents.SearchResults((List) this.owner, (Function0) this.extra, (Function0) this.label, (Function1) this.payload, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(3463));
                return Unit.INSTANCE;

            case 18:
                ((Integer) arg2).getClass();
                // ItemList gets extra as its Function0 ahead of payload as its Function1.
                ListingContent.ItemList((ContentBinder) this.owner, (List) this.label, (Function0) this.extra, (Function1) this.payload, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;

            // Handles kind 19 and any kind not listed above.
            default:
                Composer composer2 = (Composer) arg1;
                int i2 = (Integer) arg2;
                if (composer2.shouldExecute((i2 & 3) != 2, i2 & 1)) {
                    // The current text and boolean are read from the two MutableStates each time
                    // this branch runs.
                    String str = (String) ((MutableState) this.label).getValue();
                    boolean booleanValue = ((Boolean) ((MutableState) this.extra).getValue()).booleanValue();
                    // The keys are the label state object and payload; extra is not a key. Since
                    // changed compares the MutableState objects, edits to their contents keep the
                    // remembered MeasureCallback.
                    boolean changed2 = composer2.changed(this.label) | composer2.changed(this.payload);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new MeasureCallback((Function1) this.payload, (MutableState) this.extra, (MutableState) this.label, 5);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    ChipGroupUtils.TextChip(null, str, (Function1) rememberedValue2, booleanValue, (ContentBinder) this.owner, composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
