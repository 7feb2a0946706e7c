/*
 * Renders the next-service mileage input of the service form as a column. The column holds the
 * text field and, when isNextDue is true, an error line below it in the theme's small text style
 * and danger2 colour. The two variants differ only in the error message. Variant 0 states that the
 * next service must exceed the current mileage; any other variant states that it must exceed the
 * done-at mileage. These are the same two comparisons that ServiceInfoContent makes before
 * enabling its button. Edits go back through onResult, and isNextDue is used both as an argument
 * to the field and to decide whether the message appears.
 */
package app.maintenance;

import app.carform.AddOrEditServiceUiState;
import app.core2.TextComponent;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import app.theme.AppColorScheme;
import app.theme.AppPalette;
import app.theme.ThemeTypography;
import app.theme.Typography;
import app.ui.components2.ScreenComponents;
import app.ui.components2.SellerComponents;
import com.brarotia.brarotia_egypt.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.ui.Alignment;
import modifier.EmptyModifier;
import androidx.compose.ui.Modifier;
import modifier.ModifierFactory;
import node.ApplierHolder;
import node.ComposeFactory;
import node.ComposeNodeKeys;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import textfield.TextFieldStyle;

public final class NextServiceDueError implements Function2 {
    /**
     * Only nextServiceKms is read from this state.
     */
    public final AddOrEditServiceUiState service;
    /**
     * Controls two things: the field's third argument, and whether the error text is composed at
     * all.
     */
    public final boolean isNextDue;
    /**
     * Receives edits made in the field; the error line has no callback of its own.
     */
    public final Function1 onResult;
    /**
     * 0 selects the current-mileage message; every other value selects the done-at message.
     */
    public final int variant;

    public NextServiceDueError(AddOrEditServiceUiState service, boolean isNextDue, Function1 onResult, int variant) {
        this.variant = variant;
        this.service = service;
        this.isNextDue = isNextDue;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;

        switch (variant) {
            case 0:
                {
                    int changed = (Integer) p1;
                    // The column and everything inside it are built only when composer.S returns
                    // true. Otherwise composer.V runs and nothing below is touched.
                    if (composer.S(changed & 1, (changed & 3) != 2)) {
                        // Children are spaced with Arrangement.g(6) and aligned with Alignment.v.
                        // The column itself takes only a plain EmptyModifier.
                        ColumnMeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.g(6), Alignment.v, composer, 6);
                        // Four values are gathered before f0 is called: the measure policy, the
                        // composition locals, the key hash and the modifier. Each is then applied
                        // with its own key from ComposeNodeKeys.
                        int compositeKeyHash = Long.hashCode(composer.T);
                        CompositionLocalMap compositionLocalMap = composer.l();
                        Modifier modifier = ModifierFactory.materializeModifier(composer, EmptyModifier.INSTANCE);
                        ApplierHolder.companion.getClass();
                        ComposeFactory composeFactory = ComposeNodeKeys.constructor;
                        // composer.S, read here as a field, chooses between k with the node
                        // factory and p0. Both paths are followed by the same setter calls.
                        composer.f0();
                        if (composer.S) composer.k(composeFactory);
                        else composer.p0();
                        ComposerKt.I(composer, columnMeasurePolicy, ComposeNodeKeys.setMeasurePolicy);
                        ComposerKt.I(composer, compositionLocalMap, ComposeNodeKeys.setCompositionLocals);
                        ComposerKt.z(composer, compositeKeyHash, ComposeNodeKeys.setCompositeKeyHash);
                        ComposerKt.E(composer, ComposeNodeKeys.applyOnDeactivated);
                        ComposerKt.I(composer, modifier, ComposeNodeKeys.setModifier);

                        // The field shows nextServiceKms unchanged. Nothing is parsed here, so
                        // blank or non-numeric text appears as typed.
                        String str = this.service.nextServiceKms;
                        String hint = StringResources_androidKt.stringResource(R.string.e_g_55_000, composer, 0);
                        String unitLabel = StringResources_androidKt.stringResource(R.string.km, composer, 0);
                        TextFieldStyle fieldStyle = SellerComponents.EmptyPlaceholder;
                        boolean z = this.isNextDue;

                        // Unlike the other mileage fields, the third argument is isNextDue rather
                        // than false, and the last flags argument is 578 rather than 582.
                        ScreenComponents.renderTextField(str,
                                null,
                                z,
                                hint,
                                1,
                                9,
                                false,
                                unitLabel,
                                8,
                                false,
                                fieldStyle,
                                this.onResult,
                                composer,
                                100884480,
                                0,
                                578);

                        // The error line is composed only when isNextDue is true. Because it comes
                        // after the field, it sits below the field in the column.
                        if (z) {
                            // Each branch calls b0 with its own constant, so either path makes
                            // exactly one b0 call before the shared p(false).
                            composer.b0(1214232160);
                            String errorText = StringResources_androidKt.stringResource(R.string.error_next_service_due_at_greater_than_current_kms, composer, 0);
                            // Typography and palette are read from composition locals at render
                            // time, so the message follows whatever theme is in scope.
                            ThemeTypography themeTypography = (ThemeTypography) composer.j(Typography.LocalTypography);
                            AppColorScheme appColorScheme = (AppColorScheme) composer.j(AppPalette.LocalAppPalette);

                            // Starts from the theme's smallText style and passes danger2 as the
                            // colour. The other arguments are left at zero or null.
                            TextStyle textStyle = TextStyle.a(themeTypography.textStyles.smallText, appColorScheme.danger2, 0L,
                                    null, null, 0L, 0, 0L, null, null, 16777214);

                            TextComponent.text(errorText,
                                    null,
                                    0L,
                                    0L,
                                    0L,
                                    null,
                                    null,
                                    0L,
                                    0,
                                    false,
                                    2,
                                    0,
                                    null,
                                    textStyle,
                                    composer, 0, 24576, 114686);
                        } else {
                            composer.b0(1196372719);
                        }
                        // Runs on both paths after their b0 call, and p(true) follows once the
                        // column's content is done. Any new path added through this block needs
                        // these same calls.
                        composer.p(false);
                        composer.p(true);
                    } else {
                        composer.V();
                    }
                    break;
                }

            // Identical to variant 0 except for the b0 constants and the message, which compares
            // against the done-at mileage.
            default:
                {
                    int changed = (Integer) p1;
                    if (composer.S(changed & 1, (changed & 3) != 2)) {
                        ColumnMeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.g(6), Alignment.v, composer, 6);
                        int compositeKeyHash = Long.hashCode(composer.T);
                        CompositionLocalMap compositionLocalMap = composer.l();
                        Modifier modifier = ModifierFactory.materializeModifier(composer, EmptyModifier.INSTANCE);
                        ApplierHolder.companion.getClass();
                        ComposeFactory composeFactory = ComposeNodeKeys.constructor;
                        composer.f0();
                        if (composer.S) composer.k(composeFactory);
                        else composer.p0();
                        ComposerKt.I(composer, columnMeasurePolicy, ComposeNodeKeys.setMeasurePolicy);
                        ComposerKt.I(composer, compositionLocalMap, ComposeNodeKeys.setCompositionLocals);
                        ComposerKt.z(composer, compositeKeyHash, ComposeNodeKeys.setCompositeKeyHash);
                        ComposerKt.E(composer, ComposeNodeKeys.applyOnDeactivated);
                        ComposerKt.I(composer, modifier, ComposeNodeKeys.setModifier);

                        String str = this.service.nextServiceKms;
                        String hint = StringResources_androidKt.stringResource(R.string.e_g_55_000, composer, 0);
                        String unitLabel = StringResources_androidKt.stringResource(R.string.km, composer, 0);
                        TextFieldStyle fieldStyle = SellerComponents.EmptyPlaceholder;
                        boolean z = this.isNextDue;

                        ScreenComponents.renderTextField(str,
                                null,
                                z,
                                hint,
                                1,
                                9,
                                false,
                                unitLabel,
                                8,
                                false,
                                fieldStyle,
                                this.onResult,
                                composer,
                                100884480,
                                0,
                                578);

                        if (z) {
                            composer.b0(-1430024348);
                            // The done-at message, composed only when isNextDue is true.
                            String errorText = StringResources_androidKt.stringResource(R.string.error_next_service_due_at_greater_than_service_done_at, composer, 0);
                            ThemeTypography themeTypography = (ThemeTypography) composer.j(Typography.LocalTypography);
                            AppColorScheme appColorScheme = (AppColorScheme) composer.j(AppPalette.LocalAppPalette);

                            TextStyle textStyle = TextStyle.a(themeTypography.textStyles.smallText, appColorScheme.danger2, 0L,
                                    null, null, 0L, 0, 0L, null, null, 16777214);

                            TextComponent.text(errorText,
                                    null,
                                    0L,
                                    0L,
                                    0L,
                                    null,
                                    null,
                                    0L,
                                    0,
                                    false,
                                    2,
                                    0,
                                    null,
                                    textStyle,
                                    composer, 0, 24576, 114686);
                        } else {
                            composer.b0(-1441569833);
                        }
                        composer.p(false);
                        composer.p(true);
                    } else {
                        composer.V();
                    }
                    break;
                }
        }
        // Returns Unit whether the column was built or skipped.
        return Unit.INSTANCE;
    }
}
