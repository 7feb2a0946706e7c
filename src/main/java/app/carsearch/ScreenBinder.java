/*
 * A restart lambda for SearchScreenKt.SearchScreen. It keeps every argument of one SearchScreen
 * call and, when invoked with a Composer, repeats the call with exactly those values, so the
 * screen can be recomposed without its caller.
 */
package app.carsearch;

import app.coroutine.LoadingState;
import app.listing.FilterConfigurations;
import app.listing.ViewStateHolder;
import app.result.Result;
import app.search.CarSelectionFilterState;
import app.search.ListingUiState;

public final class ScreenBinder implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final String subtitle;
    public final Result headerText;
    public final LoadingState icon;
    public final ListingUiState colors;
    public final CarSelectionFilterState shape;
    public final Result labelText;
    /**
     * A boxed Boolean, so it may be null, unlike the primitive showBanner and showDivider. It is
     * passed along as is.
     */
    public final Boolean isEnabled;
    public final kotlin.jvm.functions.Function0 onClickA;
    public final kotlin.jvm.functions.Function0 onClickB;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final kotlin.jvm.functions.Function2 onSelect;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function1 onOpen;
    public final uu.g_2 onRefresh;
    public final kotlin.jvm.functions.Function0 onChange;
    public final kotlin.jvm.functions.Function0 onEdit;
    public final kotlin.jvm.functions.Function1 onBack;
    public final kotlin.jvm.functions.Function0 onCancel;
    public final kotlin.jvm.functions.Function1 onSubmit;
    public final kotlin.jvm.functions.Function0 onPrimary;
    public final kotlin.jvm.functions.Function0 onSecondary;
    public final uu.h_2 onStateChange;
    public final kotlin.jvm.functions.Function2 onAction;
    public final kotlin.jvm.functions.Function1 onDetail;
    public final kotlin.jvm.functions.Function1 onItem;
    public final boolean showBanner;
    public final FilterConfigurations buttonStyle;
    public final ViewStateHolder iconStyle;
    public final boolean showDivider;
    public final Result subLabel;
    public final uu.g_2 onLoad;
    public final Result footerText;
    public final Result hintText;
    /**
     * The trailing kind parameter is accepted but never stored or read. Every other parameter is
     * copied into the field of the same name.
     */
    public ScreenBinder(String title, String subtitle, Result headerText, LoadingState icon, ListingUiState colors, CarSelectionFilterState shape, Result labelText, Boolean isEnabled, kotlin.jvm.functions.Function0 onClickA, kotlin.jvm.functions.Function0 onClickB, kotlin.jvm.functions.Function0 onLongClick, kotlin.jvm.functions.Function2 onSelect, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function1 onOpen, uu.g_2 onRefresh,  kotlin.jvm.functions.Function0 onChange, kotlin.jvm.functions.Function0 onEdit, kotlin.jvm.functions.Function1 onBack, kotlin.jvm.functions.Function0 onCancel, kotlin.jvm.functions.Function1 onSubmit, kotlin.jvm.functions.Function0 onPrimary, kotlin.jvm.functions.Function0 onSecondary, uu.h_2 onStateChange, kotlin.jvm.functions.Function2 onAction, kotlin.jvm.functions.Function1 onDetail, kotlin.jvm.functions.Function1 onItem, boolean showBanner, FilterConfigurations buttonStyle, ViewStateHolder iconStyle, boolean showDivider, Result subLabel, uu.g_2 onLoad, Result footerText, Result hintText, int kind) {
        this.title = title;
        this.subtitle = subtitle;
        this.headerText = headerText;
        this.icon = icon;
        this.colors = colors;
        this.shape = shape;
        this.labelText = labelText;
        this.isEnabled = isEnabled;
        this.onClickA = onClickA;
        this.onClickB = onClickB;
        this.onLongClick = onLongClick;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onOpen = onOpen;
        this.onRefresh = onRefresh;
        this.onChange = onChange;
        this.onEdit = onEdit;
        this.onBack = onBack;
        this.onCancel = onCancel;
        this.onSubmit = onSubmit;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onStateChange = onStateChange;
        this.onAction = onAction;
        this.onDetail = onDetail;
        this.onItem = onItem;
        this.showBanner = showBanner;
        this.buttonStyle = buttonStyle;
        this.iconStyle = iconStyle;
        this.showDivider = showDivider;
        this.subLabel = subLabel;
        this.onLoad = onLoad;
        this.footerText = footerText;
        this.hintText = hintText;

    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        ((Integer) p1).getClass();
        int changed = 1;
        // changed is always i1.t_2.L(1), since 1|1 is 1. The Integer in p1 only undergoes a null
        // check.
        changed = i1.t_2.L(changed | 1);
        // The argument order must match SearchScreen's parameter list exactly. Many neighbouring
        // parameters share a type, such as the several Function0 callbacks and Result texts, so
        // swapping two of them would still compile but would wire the wrong callback or text.
        SearchScreenKt.SearchScreen(this.title, this.subtitle, this.headerText, this.icon, this.colors, this.shape, this.labelText, this.isEnabled, this.onClickA, this.onClickB, this.onLongClick, this.onSelect, this.onDismiss, this.onOpen, this.onRefresh, this.onChange, this.onEdit, this.onBack, this.onCancel, this.onSubmit, this.onPrimary, this.onSecondary, this.onStateChange, this.onAction, this.onDetail, this.onItem, this.showBanner, this.buttonStyle, this.iconStyle, this.showDivider, this.subLabel, this.onLoad, this.footerText, this.hintText, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
