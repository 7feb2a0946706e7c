/*
 * Composable body, run as a Function2 of a Composer and an int flag word, that builds a scrollable
 * month list with snapping and hands it to BackStackUtils.c. It builds three objects in a fixed
 * order: an ActionCallback for Semantics.a, a SnapFling, and a MonthListContent that carries the
 * captured calendar values. Each object is passed to m0 when it is built. When P() returns a
 * stored object instead of Composer's empty marker, and none of that object's input checks through
 * f or h returns true, the stored object is reused. The dispatcher is used twice: it goes into the
 * SnapInfo inside SnapFling and straight to BackStackUtils.c.
 */
package app.core2;

import a.BackStackUtils;
import a0.SnapAlignment;
import a0.SnapConstants;
import a0.SnapFling;
import a0.SnapInfo;
import d0.ActionCallback;
import e5.CoordinateTracker;
import f0.FeedbackDispatcher;
import app.ui2.CalendarProvider;
import app.ui2.DisplayedMonth;
import app.ui2.SelectedDay;
import f3.Semantics;
import fu.Unit;
import h1.MotionSchemeKey;
import androidx.compose.runtime.Composer;
import uu.Function1;
import uu.Function2;
import v.EffectSpec;
import v.VelocitySpec;
import w1.Modifier;
import w1.Modifier2;
import zu.Timestamp;

/**
 * Captures ten values at construction and reads them on each invoke. All of them except the
 * dispatcher are also passed to MonthListContent.
 */
public final class CalendarPickerLambda implements Function2 {
    public final FeedbackDispatcher dispatcher;
    public final Timestamp timestamp;
    public final CalendarProvider calendarProvider;
    public final DisplayedMonth displayedMonth;
    public final Function1 callback;
    public final SelectedDay selectedDay;
    public final Long selectedValue;
    public final DateFormatCache dateFormatCache;
    public final LocaleHolder localeHolder;
    public final InAppUtils inAppUtils;

    public CalendarPickerLambda(FeedbackDispatcher feedbackDispatcher, Timestamp timestamp, CalendarProvider calendarProvider, DisplayedMonth displayedMonth, Function1 function1, SelectedDay selectedDay, Long l, DateFormatCache dateFormatCache, LocaleHolder localeHolder, InAppUtils inAppUtils) {
        this.dispatcher = feedbackDispatcher;
        this.timestamp = timestamp;
        this.calendarProvider = calendarProvider;
        this.displayedMonth = displayedMonth;
        this.callback = function1;
        this.selectedDay = selectedDay;
        this.selectedValue = l;
        this.dateFormatCache = dateFormatCache;
        this.localeHolder = localeHolder;
        this.inAppUtils = inAppUtils;
    }

    @Override // uu.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The body runs only when composer.S, given bit 0 of the flags and whether the two low
        // bits differ from 2, returns true. Otherwise V() is called instead. For example, flags of
        // 2 pass 0 and false.
        if (composer.S(intValue & 1, (intValue & 3) != 2)) {
            Object P = composer.P();
            Object composerEmpty = Composer.Companion.getEmpty();
            // ActionCallback(25) uses none of the captured values. It is built only when P()
            // yields the empty marker and is reused on every later pass.
            if (P == composerEmpty) {
                P = new ActionCallback(25);
                composer.m0(P);
            }
            Function1 semanticsBlock = (Function1) P;
            Modifier2 a2 = Semantics.a(Modifier.b, false, semanticsBlock);
            PickerDefaults pickerDefaults = PickerDefaults.a;
            // A new CoordinateTracker and VelocitySpec are created on every pass, before the
            // rebuild test. This VelocitySpec is the instance a newly built SnapFling receives.
            CoordinateTracker coordinateTracker = new CoordinateTracker();
            VelocitySpec velocitySpec = new VelocitySpec(coordinateTracker);
            EffectSpec effect = MotionSpecs.s(MotionSchemeKey.DefaultEffects, composer);
            boolean f = composer.f(velocitySpec);
            FeedbackDispatcher feedbackDispatcher = this.dispatcher;
            // The non-short-circuit | makes both f calls run on every pass, even when the first
            // one already returned true.
            boolean f2 = f | composer.f(feedbackDispatcher);
            Object P2 = composer.P();
            // SnapFling is rebuilt when f returns true for the velocity spec or the dispatcher, or
            // when nothing is stored yet. SnapInfo pairs the dispatcher with SnapAlignment.b.
            if (f2 || P2 == composerEmpty) {
                SnapAlignment snapAlignment = SnapAlignment.b;
                SnapInfo snapInfo = new SnapInfo(feedbackDispatcher, snapAlignment);
                SnapInfoProvider snapInfoProvider = new SnapInfoProvider(snapInfo);
                float snapValue = SnapConstants.a;
                P2 = new SnapFling(snapInfoProvider, velocitySpec, effect);
                composer.m0(P2);
            }
            SnapFling snapFling = (SnapFling) P2;
            // Nine checks are joined with the non-short-circuit | so every one runs on each pass.
            // h is used for timestamp, calendarProvider and dateFormatCache, and f is used for the
            // other six; the sixth, on utils, follows on the next lines.
            boolean changed = composer.h(this.timestamp) | composer.h(this.calendarProvider) | composer.f(this.displayedMonth) | composer.f(this.callback) | composer.f(this.selectedDay) | composer.f(this.selectedValue) | composer.h(this.dateFormatCache) | composer.f(this.localeHolder);
            InAppUtils utils = this.inAppUtils;
            boolean changed2 = changed | composer.f(utils);
            Object P3 = composer.P();
            if (changed2 || P3 == composerEmpty) {
                // Takes exactly the nine values tested above, so the list content is rebuilt
                // whenever any of those checks returns true.
                MonthListContent monthListContent = new MonthListContent(this.timestamp, this.calendarProvider, this.displayedMonth, this.callback, this.selectedDay, this.selectedValue, this.dateFormatCache, this.localeHolder, utils, 0);
                composer.m0(monthListContent);
                P3 = monthListContent;
            }
            // The pieces built above come together here: the semantics modifier, the dispatcher,
            // the SnapFling, and the month list as the Function1 content. The other arguments are
            // fixed nulls, false, 0 and 444.
            BackStackUtils.c(a2, feedbackDispatcher, null, null, null, snapFling, false, null, (Function1) P3, composer, 0, 444);
        } else {
            composer.V();
        }
        return Unit.a;
    }
}
