/*
 * Holds one argument set and replays it against a Composer. invoke passes the modifier, scope,
 * flag, both FlowHolders and three content functions to SizeTokens.b, together with ComposerKt.L
 * of the stored flags.
 */
package app.core2;

import home.flow.FlowHolder;
import fu.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import q1.ContentFunction;
import uu.Function2;
import w1.Modifier2;

public final class RenderLambda implements Function2 {
    public final Modifier2 modifier;
    public final PanelScope scope;
    public final boolean flag;
    public final FlowHolder firstHolder;
    public final FlowHolder secondHolder;
    public final ContentFunction firstContent;
    public final ContentFunction secondContent;
    public final ContentFunction thirdContent;
    /**
     * The caller's flag word. Bit 0 is forced on at each invoke, so a stored 6 reaches
     * ComposerKt.L as 7.
     */
    public final int changedFlags;

    public RenderLambda(Modifier2 modifier2, PanelScope panelScope, boolean flag, FlowHolder flowHolder, FlowHolder flowHolder2, ContentFunction contentFunction, ContentFunction contentFunction2, ContentFunction contentFunction3, int i) {
        this.modifier = modifier2;
        this.scope = panelScope;
        this.flag = flag;
        this.firstHolder = flowHolder;
        this.secondHolder = flowHolder2;
        this.firstContent = contentFunction;
        this.secondContent = contentFunction2;
        this.thirdContent = contentFunction3;
        this.changedFlags = i;
    }

    /**
     * obj2 is only type-checked: a null obj2 throws NullPointerException, and its value never
     * reaches SizeTokens.b.
     */
    @Override // uu.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int updatedFlags = ComposerKt.L(this.changedFlags | 1);
        SizeTokens.b(this.modifier, this.scope, this.flag, this.firstHolder, this.secondHolder, this.firstContent, this.secondContent, this.thirdContent, composer, updatedFlags);
        return Unit.a;
    }
}
