/*
 * Captures every argument of a renderPagingContent call so the call can be repeated later with a
 * new composer. When invoked, it takes the composer from its first argument, recomputes the two
 * flag words from startIndex and endIndex, and passes the stored values, in their original order,
 * back into PagingContentKt.renderPagingContent.
 */
package app.coroutine;

import listing.ListingGridItemModel;

import listing.TextStyling;

import uikit.FeedbackDispatcher;

import results.VoidResult;

import uiruntime.RuntimeHelpers;
import uiruntime.UiComposer;

import androidx.compose.runtime.internal.ComposableLambda;

import functions.Action0;
import functions.Action2;
import functions.Action3;

import androidx.compose.ui.Modifier;

public final class PagingContentLambda implements Action2 {
	public final Modifier modifier;
	public final LoadingState pagingState;
	public final FeedbackDispatcher colors;
	public final boolean enabled;
	public final int count;
	public final TextStyling textStyle;
	public final Action0 onRetry;
	public final ListingGridItemModel shape;
	public final Action0 onEmpty;
	public final Modifier contentPadding;
	public final Action2 onItem;
	public final Action3 onItemRange;
	public final Action2 itemContent;
	public final ComposableLambda enterTransition;
	public final ComposableLambda exitTransition;
	public final int startIndex;
	public final int endIndex;
	/**
	 * Passed through unchanged, unlike startIndex and endIndex.
	 */
	public final int changedFlags;

	public PagingContentLambda(
		Modifier modifier,
		LoadingState pagingState,
		FeedbackDispatcher colors,
		boolean enabled,
		int count,
		TextStyling textStyle,
		Action0 onRetry,
		ListingGridItemModel shape,
		Action0 onEmpty,
		Modifier contentPadding,
		Action2 onItem,
		Action3 onItemRange,
		Action2 itemContent,
		ComposableLambda enterTransition,
		ComposableLambda exitTransition,
		int startIndex,
		int endIndex,
		int changedFlags
	) {
		this.modifier = modifier;
		this.pagingState = pagingState;
		this.colors = colors;
		this.enabled = enabled;
		this.count = count;
		this.textStyle = textStyle;
		this.onRetry = onRetry;
		this.shape = shape;
		this.onEmpty = onEmpty;
		this.contentPadding = contentPadding;
		this.onItem = onItem;
		this.onItemRange = onItemRange;
		this.itemContent = itemContent;
		this.enterTransition = enterTransition;
		this.exitTransition = exitTransition;
		this.startIndex = startIndex;
		this.endIndex = endIndex;
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		// Bit 0 is forced on before updateChangedFlags, so the repeated call gets that bit
		// whatever startIndex held; endIndex below is updated without it.
		int start = RuntimeHelpers.updateChangedFlags(startIndex | 1);
		int end = RuntimeHelpers.updateChangedFlags(endIndex);
		// Argument order must match renderPagingContent's parameter list exactly, since several
		// captured values share a type (two Modifiers, two Action0s, two Action2s, two
		// ComposableLambdas) and a swap would still compile.
		PagingContentKt.renderPagingContent(
			modifier,
			pagingState,
			colors,
			enabled,
			count,
			textStyle,
			onRetry,
			shape,
			onEmpty,
			contentPadding,
			onItem,
			onItemRange,
			itemContent,
			enterTransition,
			exitTransition,
			(UiComposer) p1,
			start,
			end,
			changedFlags
		);
		return VoidResult.INSTANCE;
	}
}
