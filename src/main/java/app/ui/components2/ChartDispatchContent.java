/*
 * One Function2 type stands for four composable calls, and the constructor used decides which one
 * invoke makes. Each constructor fixes what payload and key hold: a w1.p_2 modifier and a String
 * for the button kinds, or a Function1 and a Long for the indicator kind. invoke casts them back
 * according to kind, so kind must agree with the constructor that filled them. Every branch checks
 * the second argument, passes the stored changed flags with bit 0 set through i1.t_2.L, and
 * forwards the default flags unchanged.
 */
package app.ui.components2;

import app.maintenance.StatusIndicator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition entry shared by several composables; {@code kind} selects the target:
 * 0 = {@code PrimaryButton}, 1 = {@code SecondaryButton}, 2 = {@code labelButton},
 * otherwise {@code StatusIndicator.Indicator}.
 */
public final class ChartDispatchContent implements Function2 {
    /**
     * The first constructor fixes 0, the third fixes 3, and the second copies its last argument.
     */
    public final int kind;
    /**
     * Typed as Object because it is a modifier in the button kinds and an icon function in the
     * indicator kind.
     */
    public final Object payload;
    /**
     * Button text in the button kinds, and a Long timestamp in the indicator kind.
     */
    public final Object key;
    public final Function0 onClick;
    public final boolean flag1;
    public final boolean flag2;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Always kind 0, so invoke takes the first branch.
     */
    public ChartDispatchContent(w1.p_2 payload, String key, Function0 onClick, boolean flag1,
            boolean flag2, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.payload = payload;
        this.key = key;
        this.onClick = onClick;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Takes the flags before onClick, unlike the first constructor, and the trailing tag becomes
     * kind. A tag other than 0, 1 or 2 sends invoke to the default branch, which casts payload to
     * Function1 and key to Long.
     */
    public ChartDispatchContent(w1.p_2 payload, String key, boolean flag1, boolean flag2,
            Function0 onClick, int changedFlags, int defaultFlags, int tag) {
        this.kind = tag;
        this.payload = payload;
        this.key = key;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 3 has no case of its own and reaches the default branch of invoke.
     */
    public ChartDispatchContent(Function0 onClick, Function1 payload, Long key, boolean flag1,
            boolean flag2, int changedFlags, int defaultFlags) {
        this.kind = 3;
        this.onClick = onClick;
        this.payload = payload;
        this.key = key;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (kind) {
            case 0: {
                w1.p_2 modifier = (w1.p_2) payload;
                String text = (String) key;
                i1.s_2 composer2 = (i1.s_2) composer;
                ((Integer) flags).getClass();
                int f = i1.t_2.L(changedFlags | 1);
                // The button calls take the flags and composer first and the modifier after
                // onClick, so the argument order differs from the field order.
                SellerComponents.PrimaryButton(f, defaultFlags, composer2, text, onClick, modifier, flag1, flag2);
                break;
            }
            case 1: {
                w1.p_2 modifier = (w1.p_2) payload;
                String text = (String) key;
                i1.s_2 composer2 = (i1.s_2) composer;
                ((Integer) flags).getClass();
                int f = i1.t_2.L(changedFlags | 1);
                SellerComponents.SecondaryButton(f, defaultFlags, composer2, text, onClick, modifier, flag1, flag2);
                break;
            }
            case 2: {
                w1.p_2 modifier = (w1.p_2) payload;
                String label = (String) key;
                i1.s_2 composer2 = (i1.s_2) composer;
                ((Integer) flags).getClass();
                int bits = i1.t_2.L(changedFlags | 1);
                ScreenComponents.labelButton(bits, defaultFlags, composer2, label, onClick, modifier, flag1, flag2);
                break;
            }
            // Reached by kind 3 and by any other value that is not 0, 1 or 2.
            default: {
                Function1 icon = (Function1) payload;
                Long timestamp = (Long) key;
                i1.s_2 composer2 = (i1.s_2) composer;
                ((Integer) flags).getClass();
                int bits = i1.t_2.L(changedFlags | 1);
                StatusIndicator.Indicator(onClick, icon, timestamp, flag1, flag2, composer2, bits, defaultFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
