/*
 * Renders one row of a lazy list. invoke receives the item scope, item index, Composer and an
 * incoming flag word, and derives change bits for the scope and index. It then either emits a
 * LocalizedItemRow for items.get(index) inside a replace group or skips to the group's end.
 */
package app.callbacks;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.foundation.lazy.LazyItemScope;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import java.util.List;

public final class LazyItemContent implements kotlin.jvm.functions.Function4 {
    public final List items;
    public final PaddingValues state;
    public final String title;
    public final List tags;
    public final kotlin.jvm.functions.Function1 onClick;
    public final boolean selected;

    public LazyItemContent(List list, PaddingValues state, String str, List list2, kotlin.jvm.functions.Function1 function1, boolean z) {
        this.items = list;
        this.state = state;
        this.title = str;
        this.tags = list2;
        this.onClick = function1;
        this.selected = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int intValue;
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        int intValue2 = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int intValue3 = ((Number) obj4).intValue();
        // When bits 1 and 2 of the incoming word are clear, the scope is checked with
        // composer.changed and recorded as 4 if changed or 2 if not. Bits 16 and 32 are handled
        // the same way for the index below.
        if ((intValue3 & 6) == 0) {
            intValue = (composer.changed(lazyItemScope) ? 4 : 2) | intValue3;
        } else {
            intValue = intValue3;
        }
        if ((intValue3 & 48) == 0) {
            intValue |= composer.changed(intValue2) ? 32 : 16;
        }
        // 147 keeps bit 0, the scope and index bits and bit 128. For example, with the scope
        // recorded as 2, the index as 16 and 128 set with bit 0 clear, the masked value is 146 and
        // the first argument is false.
        if (composer.shouldExecute((intValue & 147) != 146, intValue & 1)) {
            // items.get throws if the index is outside items. Nothing here ties the size of items
            // to that of tags.
            Object obj5 = this.items.get(intValue2);
            composer.startReplaceGroup(-1952863825);
            // Items before the last tag index are flagged.
            boolean beforeLastTag = intValue2 < kotlin.collections.CollectionsKt.getLastIndex(this.tags);
            // With an empty tags list getLastIndex is -1, so beforeLastTag is false for every row.
            // With three tags, only indices 0 and 1 get true.
            LanguageSearchKt.LocalizedItemRow(androidx.compose.ui.Modifier.Companion, this.state, this.title, obj5, beforeLastTag, this.onClick, this.selected, composer, 54, 0);
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
