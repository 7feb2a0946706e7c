/*
 * Supplies the body of each lazy-list item: Compose calls invoke with the item scope, index,
 * composer and a changed bitmask, and a helper fetches items at that index and passes it to
 * itemContent inside a replace group. Variant 0 and every other variant run identical steps and
 * differ only in the group key.
 */
package app.coroutine;

import androidx.compose.foundation.lazy.LazyItemScope;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import java.util.List;

import kotlin.jvm.functions.Function4;

public final class ItemLambda implements Function4 {
	public final int variant;
	public final List items;
	public final Function3 itemContent;

	public ItemLambda(List items, Function3 itemContent, int variant) {
		this.variant = variant;
		this.items = items;
		this.itemContent = itemContent;
	}

	private Unit invoke2(LazyItemScope items, int index, Composer composer, int changed) {
		// The scope is compared only when bits 1–2 are unset; 4 means changed, 2 unchanged.
		if ((changed & 6) == 0) {
			changed = (composer.changed(items) ? 4 : 2) | changed;
		}
		if ((changed & 48) == 0) {
			changed |= composer.changed(index) ? 32 : 16;
		}
		// Runs unless changed & 147 is exactly 146 (2 and 16 for an unchanged scope and index,
		// plus bit 128); e.g. starting from 0 with both unchanged gives 18, so the body still
		// runs.
		if (composer.shouldExecute((changed & 147) != 146, changed & 1)) {
			Object object = this.items.get(index);
			composer.startReplaceGroup(913914641);
			itemContent.invoke(object, composer, 0);
			composer.endReplaceGroup();
		} else {
			composer.skipToGroupEnd();
		}
		return Unit.INSTANCE;
	}

	private Unit invokeVariant0(LazyItemScope items, int index, Composer composer, int changed) {
		if ((changed & 6) == 0) {
			changed = (composer.changed(items) ? 4 : 2) | changed;
		}
		if ((changed & 48) == 0) {
			changed |= composer.changed(index) ? 32 : 16;
		}
		if (composer.shouldExecute((changed & 147) != 146, changed & 1)) {
			Object object = this.items.get(index);
			composer.startReplaceGroup(2046802021);
			itemContent.invoke(object, composer, 0);
			composer.endReplaceGroup();
		} else {
			composer.skipToGroupEnd();
		}
		return Unit.INSTANCE;
	}

	@Override
	public final Object invoke(Object items, Object index, Object composer, Object changed) {
		switch (variant) {
			case 0:
				return invokeVariant0(
					(LazyItemScope) items,
					((Number) index).intValue(),
					(Composer) composer,
					((Number) changed).intValue()
				);
			default:
				return invoke2(
					(LazyItemScope) items,
					((Number) index).intValue(),
					(Composer) composer,
					((Number) changed).intValue()
				);
		}
	}
}
