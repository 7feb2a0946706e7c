/*
 * Captures the arguments of ServiceScreens.ServiceDateField so they can be passed around as a
 * two-argument composable lambda. When invoked, it forwards them unchanged together with the
 * composer.
 */
package app.maintenance;

import app.carform.DateFilter;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import java.time.LocalDate;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ServiceDateContent implements Function2 {
    public final boolean isPast;
    public final boolean isFuture;
    public final Function1 onChange;
    public final DateFilter filter;
    public final LocalDate date;
    public final Function1 onDate;
    public final Function1 onAction;
    public final String title;
    public final Function0 onBack;
    public final boolean isEnabled;

    /**
     * mask is accepted but not kept. The other ten values are stored in the same order the screen
     * call expects them.
     */
    public ServiceDateContent(boolean isPast, boolean isFuture, Function1 onChange,
                              DateFilter filter, LocalDate date, Function1 onDate,
                              Function1 onAction, String title, Function0 onBack,
                              boolean isEnabled, int mask) {
        this.isPast = isPast;
        this.isFuture = isFuture;
        this.onChange = onChange;
        this.filter = filter;
        this.date = date;
        this.onDate = onDate;
        this.onAction = onAction;
        this.title = title;
        this.onBack = onBack;
        this.isEnabled = isEnabled;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // p1 is not read; the change flags come from ComposerKt.L(1), so the caller's flags are
        // not passed on.
        int changed = ComposerKt.L(1);
        // Arguments are passed in constructor order, starting with isPast and isFuture, with the
        // composer and the computed flags last.
        ServiceScreens.ServiceDateField(
            isPast, isFuture, onChange, filter, 
            date, onDate, onAction, title, 
            onBack, isEnabled, composer, changed);
        return Unit.INSTANCE;
    }
}
