/*
 * Holds the arguments of one ResultUtils.ItemRow call so it can run later as a Function2 taking a
 * Composer. invoke forwards each stored field unchanged, adding only the composer and an adjusted
 * flags value.
 */
package app.car.ui;

import androidx.compose.runtime.Composer;
import app.functions.convert.t_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import md.ResultUtils;
import androidx.compose.ui.Modifier;

public final class ContentWrapper implements Function2 {

    public final p_2 modifier;
    public final int index;
    public final boolean flag;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    public final String title;
    public final String subtitle;
    public final boolean checked;
    public final int flags;
    public final int changedFlags;

    public ContentWrapper(int index, int flags, int changedFlags, String title, String subtitle, Function0 primaryAction, Function0 secondaryAction, p_2 modifier, boolean flag, boolean checked) {
        this.modifier = modifier;
        this.index = index;
        this.flag = flag;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.title = title;
        this.subtitle = subtitle;
        this.checked = checked;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }


    @Override
    public Object invoke(Object p0, Object p1) {
        // Only the composer argument is used; p1 is never read.
        Composer c = (Composer)p0;

        // Bit 0 is forced on before t_2.L, so flags 4 becomes 5 and flags 5 stays 5. changedFlags
        // is passed on exactly as given.
        int f = t_2.L(this.flags | 0x1);

        ResultUtils.ItemRow(this.modifier, this.index, this.flag, this.primaryAction, this.secondaryAction, this.title, this.subtitle, this.checked, c, f, this.changedFlags);

        return Unit.INSTANCE;
    }
}
