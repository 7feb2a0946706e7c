/*
 * Holds the arguments for one of two composable calls and runs it later as a Function2. A d_2
 * content leads to FocusHelper.Content and a Function0 content leads to
 * HomeScreenSectionsKt.ViewAllSection. The constructor sets type together with content, and invoke
 * casts content back to the type that constructor accepted. The second invoke argument is never
 * read.
 */
package app.car.ui;

import app.ui3.HomeScreenSectionsKt;
import androidx.compose.runtime.Composer;
import app.functions.convert.t_2;
import k6.FocusHelper;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import q1.d_2;
import androidx.compose.ui.Modifier;

public final class PickerContent implements Function2 {
    /**
     * Declared as the common Function type so one field can serve both constructors; invoke casts
     * it according to type.
     */
    public final Function content;
    public final p_2 modifier;
    public final int defaultFlags;
    public final boolean flag;
    public final int flags;

    public final int type;
    public final int key;

    public PickerContent(Function0 content, int key, p_2 modifier, boolean flag, int flags, int defaultFlags) {
        this.type = 1;
        this.content = content;
        this.key = key;
        this.modifier = modifier;
        this.flag = flag;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    public PickerContent(p_2 modifier, int key, boolean flag, d_2 content, int flags, int defaultFlags) {
        this.type = 0;
        this.modifier = modifier;
        this.key = key;
        this.flag = flag;
        this.content = content;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object c, Object l) {
        Unit param;
        switch (this.type) {
            case 0: {
                d_2 contentLambda = (d_2)this.content;
                Composer c0 = (Composer)c;
                // Bit 0 of flags is set before t_2.L in both branches (2 becomes 3), while
                // defaultFlags goes through unchanged.
                int changed = t_2.L(this.flags | 0x1);
                FocusHelper.Content(this.modifier, this.key, this.flag, contentLambda, c0, changed, this.defaultFlags);
                param = Unit.INSTANCE;
                break;
            }
            // Any type other than 0 takes this branch; only the Function0 constructor sets type,
            // to 1.
            default: {
                Function0 contentAction = (Function0)this.content;
                Composer c1 = (Composer)c;
                int changed = t_2.L(this.flags | 0x1);
                HomeScreenSectionsKt.ViewAllSection(contentAction, this.key, this.modifier, this.flag, c1, changed, this.defaultFlags);
                param = Unit.INSTANCE;
            }
        }
        return param;
    }

}
