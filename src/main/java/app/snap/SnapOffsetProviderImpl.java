/*
 * Turns a fling's velocity and decay distance into snapping offsets for two kinds of scrolling
 * layout, chosen by mode. computeSnapOffset measures each candidate against the layout's snap
 * reference. It keeps the nearest distance at or below zero and the nearest at or above zero, then
 * picks between them by velocity. computeFlingOffset shortens or limits the decay distance that
 * comes before the final snap. The pager side makes its choice locally, while the gallery side
 * hands its two bounds to a ListingSectionLambda that makes the choice.
 */
package app.snap;

import animation.ChipClickListener;

import com.bumptech.glide.FlingDirection;

import keys.PreferenceKeys;

import list.FeedbackDispatcher;
import list.PageItem;
import list.PagerLayout;

import app.ui.listing.ListingSectionLambda;

import app.listing6.MathUtils;

import app.search2.FlexLine;
import androidx.compose.foundation.pager.PagerState;
import pager.PagerMetrics;
import pager.SnapDistance;

import scroll.ScrollableHandle;

import androidx.compose.runtime.MutableState;

import text.Checks;

import units.OffsetReceiver;

import app.work.NavigationHelper;

import java.util.Iterator;
import java.util.List;

/**
 * Holds two snapping strategies. Mode 0 uses pager pages from a FeedbackDispatcher and mode 1 uses
 * gallery lines from a PagerState. target and source are cast according to mode, so each
 * constructor must set all three fields to match.
 */
public final class SnapOffsetProviderImpl implements SnapOffsetProvider {
    /**
     * 0 selects the pager strategy and 1 the gallery strategy. Both methods treat any value other
     * than 0 as the gallery.
     */
    public final int mode;
    public final Object source;
    public final ScrollableHandle target;

    /**
     * Pager strategy: the dispatcher supplies the page layout and the velocity threshold, and the
     * callback supplies each page's snap reference position.
     */
    public SnapOffsetProviderImpl(FeedbackDispatcher feedbackDispatcher, CompletionCallback completionCallback) {
        this.mode = 0;
        this.target = feedbackDispatcher;
        this.source = completionCallback;
    }

    @Override
    public final float computeSnapOffset(float velocity) {
        switch (this.mode) {
            case 0: {
                FeedbackDispatcher feedbackDispatcher = (FeedbackDispatcher) this.target;
                List<PageItem> list = (List<PageItem>) feedbackDispatcher.pagerLayout().pages;
                CompletionCallback completionCallback = (CompletionCallback) this.source;
                int size = list.size();
                // Nearest snap distances behind (lower) and ahead (upper) of the current position.
                float lowerBound = Float.NEGATIVE_INFINITY;
                float upperBound = Float.POSITIVE_INFINITY;
                for (int index = 0; index < size; index++) {
                    PageItem pageItem = list.get(index);
                    // Pages that are ChipClickListeners and currently enabled are skipped as snap
                    // targets. Every other page is measured, including chips that are disabled.
                    ChipClickListener chipClickListener = pageItem instanceof ChipClickListener ? (ChipClickListener) pageItem : null;
                    if (chipClickListener == null || !chipClickListener.isEnabled()) {
                        int pageStart = NavigationHelper.pageStartOf(feedbackDispatcher.pagerLayout());
                        int scrollOffset = -feedbackDispatcher.pagerLayout().scrollOffset;
                        int viewportSize = feedbackDispatcher.pagerLayout().viewportSize;
                        int itemSize = pageItem.size;
                        int itemOffset = pageItem.offset;
                        int spacing = feedbackDispatcher.pagerLayout().spacing;
                        // distance is the page offset minus the callback's snap position for that
                        // page, so 0 means the page is already aligned, and a 0 updates both
                        // bounds. Example: distances of -30 and 50 give a lower bound of -30 and
                        // an upper bound of 50.
                        float distance = (float) itemOffset - completionCallback.calculate(pageStart, itemSize, scrollOffset, viewportSize);
                        if (distance <= 0.0f && distance > lowerBound) {
                            lowerBound = distance;
                        }
                        if (distance >= 0.0f && distance < upperBound) {
                            upperBound = distance;
                        }
                    }
                }
                OffsetReceiver offsetReceiver = ((PagerLayout) feedbackDispatcher.layoutState.getValue()).offsetReceiver;
                // 0: too slow to fling, 1: forward, 2: backward
                int direction;
                if (Math.abs(velocity) < offsetReceiver.threshold(SnapThresholds.minVelocity)) {
                    direction = 0;
                } else if (velocity > 0.0f) {
                    direction = 1;
                } else {
                    direction = 2;
                }
                float snapOffset = lowerBound;
                // With no fling the closer bound wins and a tie goes to upper, so -30 and 50 give
                // -30. A forward fling takes upper (50) and a backward fling keeps lower (-30).
                if (direction == 0) {
                    if (Math.abs(upperBound) <= Math.abs(lowerBound)) {
                        snapOffset = upperBound;
                    }
                } else if (direction != 1) {
                    if (direction != 2) {
                        snapOffset = 0.0f;
                    }
                } else {
                    snapOffset = upperBound;
                }
                // A bound that is still infinite means no page lies on that side, so the method
                // returns 0 instead of an infinite offset.
                return snapOffset != Float.POSITIVE_INFINITY && snapOffset != Float.NEGATIVE_INFINITY ? snapOffset : 0.0f;
            }
            default: {
                PagerState galleryState = (PagerState) this.target;
                // Gallery strategy: the snap position comes from the gallery layout's own
                // callback, not from source.
                CompletionCallback completionCallback = galleryState.layout().callback;
                List items = galleryState.layout().items;
                int size = items.size();
                float upperBound = Float.POSITIVE_INFINITY;
                float lowerBound = Float.NEGATIVE_INFINITY;
                for (int index = 0; index < size; index++) {
                    FlexLine line = (FlexLine) items.get(index);
                    int layoutStart = PreferenceKeys.layoutStartOf(galleryState.layout());
                    int startOffset = -galleryState.layout().startOffset;
                    int layoutSize = galleryState.layout().size;
                    int pageSize = galleryState.layout().pageSize;
                    int lineOffset = line.offset;
                    galleryState.maxIndex();
                    // Every line is measured with the layout's page size, not its own size, so all
                    // lines share one reference and differ only by lineOffset.
                    float distance = (float) lineOffset - completionCallback.calculate(layoutStart, pageSize, startOffset, layoutSize);
                    if (distance <= 0.0f && distance > lowerBound) {
                        lowerBound = distance;
                    }
                    if (distance >= 0.0f && distance < upperBound) {
                        upperBound = distance;
                    }
                }
                // If one bound is missing, fall back to the other.
                if (lowerBound == Float.NEGATIVE_INFINITY) {
                    // Example: line distances of 20 and 80 leave lower at negative infinity, so
                    // both bounds become 20.
                    lowerBound = upperBound;
                }
                if (upperBound == Float.POSITIVE_INFINITY) {
                    upperBound = lowerBound;
                }
                // When the gallery is not at the start, a forward fling zeroes both bounds and a
                // backward fling zeroes only upper. When it is not at the end, lower is zeroed and
                // a backward fling also zeroes upper. The two checks run in that order, so the end
                // check can overwrite the start check's result.
                if (!galleryState.atStart()) {
                    if (FlingDirection.isForward(galleryState, velocity)) {
                        lowerBound = 0.0f;
                        upperBound = 0.0f;
                    } else {
                        upperBound = 0.0f;
                    }
                }
                if (!galleryState.atEnd()) {
                    boolean forward = FlingDirection.isForward(galleryState, velocity);
                    lowerBound = 0.0f;
                    if (!forward) {
                        upperBound = 0.0f;
                    }
                }
                Number number = lowerBound;
                Number number2 = upperBound;
                float floatValue = number.floatValue();
                float floatValue2 = number2.floatValue();
                // source chooses the final offset from the velocity and the two bounds. Any answer
                // other than those bounds or 0 is reported through Checks.report, but it is still
                // returned unless it is infinite.
                float floatValue3 = ((Number) ((ListingSectionLambda) this.source).invoke(velocity, floatValue, floatValue2)).floatValue();
                if (floatValue3 != floatValue && floatValue3 != floatValue2 && floatValue3 != 0.0f) {
                    Checks.report("Final Snapping Offset Should Be one of " + floatValue + ", " + floatValue2 + " or 0.0");
                }
                return floatValue3 != Float.POSITIVE_INFINITY && floatValue3 != Float.NEGATIVE_INFINITY ? floatValue3 : 0.0f;
            }
        }
    }

    /**
     * Gallery strategy: target is the PagerState, and source is the ListingSectionLambda that
     * picks the final snap offset.
     */
    public SnapOffsetProviderImpl(PagerState galleryState, ListingSectionLambda listingSectionLambda, SnapDistance snapDistance) {
        this.mode = 1;
        this.target = galleryState;
        this.source = listingSectionLambda;
    }

    @Override
    public final float computeFlingOffset(float velocity, float decayOffset) {
        switch (this.mode) {
            case 0: {
                // Mode 0 shortens the decay by the average page size, using integer division so
                // fractions are dropped. Example: pages of 100, 100 and 130 average 110, so a
                // decay of -500 becomes -390.
                float abs = Math.abs(decayOffset);
                PagerLayout pagerLayout = ((FeedbackDispatcher) this.target).pagerLayout();
                List<PageItem> list = (List<PageItem>) pagerLayout.pages;
                int averageSize = 0;
                if (!list.isEmpty()) {
                    int size = list.size();
                    Iterator<PageItem> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        averageSize += iterator.next().size;
                    }
                    averageSize /= size;
                }
                // A decay shorter than one average page gives 0. With no pages the average stays
                // 0, so the decay comes back unchanged.
                float remaining = abs - averageSize;
                if (remaining < 0.0f) {
                    remaining = 0.0f;
                }
                return Math.signum(decayOffset) * remaining;
            }
            default: {
                PagerState galleryState = (PagerState) this.target;
                int itemCount = galleryState.itemCount();
                MutableState state = galleryState.state;
                // pageStride adds PagerMetrics.count to the item count. A stride of 0 returns 0
                // before any division happens.
                int pageStride = ((PagerMetrics) state.getValue()).count + itemCount;
                float flingOffset = 0.0f;
                if (pageStride != 0) {
                    int startIndex;
                    if (velocity < 0.0f) {
                        startIndex = galleryState.currentIndex + 1;
                    } else {
                        startIndex = galleryState.currentIndex;
                    }
                    // targetIndex adds whole pages of decay, truncated toward zero, to the start
                    // index, and is then held inside 0..maxIndex.
                    int targetIndex = (int) (decayOffset / pageStride) + startIndex;
                    int maxIndex = galleryState.maxIndex();
                    int coerceInInt = MathUtils.coerceInInt(targetIndex, 0, maxIndex);
                    galleryState.itemCount();
                    int count = ((PagerMetrics) state.getValue()).count;
                    // The neighbour bounds are computed as long values. This makes start - 1 below
                    // 0 become 0, and start + 1 beyond Integer.MAX_VALUE become that maximum,
                    // before they are narrowed to int.
                    long start = startIndex;
                    long step = 1;
                    long previous = start - step;
                    long next = start + step;
                    // Move at most one page away from the start index.
                    int distance = Math.abs((MathUtils.coerceInInt(MathUtils.coerceInInt(coerceInInt, (int) (previous < 0L ? 0L : previous),
                            (int) (next > 2147483647L ? 2147483647L : next)), 0, galleryState.maxIndex()) - startIndex) * pageStride) - pageStride;
                    // distance is the number of pages moved times the stride, minus one stride,
                    // with a floor of 0. Example: stride 300, currentIndex 2, velocity and decay
                    // 1000, maxIndex 10. The start is 2 and the target is 5, limited to 3, so
                    // distance is 300 - 300 = 0 and the result is 0.
                    int clampedDistance = 0;
                    if (distance >= 0) {
                        clampedDistance = distance;
                    }
                    flingOffset = clampedDistance == 0 ? clampedDistance : Math.signum(velocity) * clampedDistance;
                }
                return flingOffset;
            }
        }
    }
}
