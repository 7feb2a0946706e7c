/*
 * Renders one lazy-list item, with two kinds that differ only in item type. Kind 0 reads a
 * ListingImage at the index and uses its sizes URL; any other kind reads a String URL directly.
 * Each kind builds change flags for the scope and index, then shows RemoteImage with the
 * placeholder drawable in both placeholder slots, a modifier sized by padding and shaped by the
 * theme spacing value, and a reused ImageClickAction built from onClick, index and state.
 */
package app.ads.ui;

import com.brarotia.brarotia_egypt.R;
import d0.m2_2;
import app.theme.AppLocalSpacing;
import app.theme.ThemeColors;
import app.listing.ImageSizes;
import app.postad.data.ListingImage;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import w1.Modifier;
import app.ui.components2.RemoteImageKt;
import java.util.List;

public final class CarImageListItem implements Function4 {
    public final float padding;
    /**
     * A List whose element type depends on kind: ListingImage for 0 and String for any other kind;
     * a mismatch fails with ClassCastException at the cast in invoke.
     */
    public final Object items;
    public final Function1 onClick;
    public final MutableState state;
    public final int kind;

    public CarImageListItem(List items, float padding, Function1 onClick, MutableState state, int kind) {
        this.kind = kind;
        this.items = items;
        this.padding = padding;
        this.onClick = onClick;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0: {
                final f0.b_2 lazyItemScope = (f0.b_2)obj;
                final int index = ((Number)obj2).intValue();
                final i1.s_2 composer = (i1.s_2)obj3;
                final int changed = ((Number)obj4).intValue();
                int dirty;
                // When the 0x6 bits of changed are clear, f on the scope picks 4 or 2, which is
                // merged in; otherwise changed is kept. The 0x30 bits are filled the same way from
                // d on the index, with 32 or 16.
                if ((changed & 0x6) == 0x0) {
                    dirty = (composer.f(lazyItemScope) ? 4 : 2) | changed;
                }
                else {
                    dirty = changed;
                }
                if ((changed & 0x30) == 0x0) {
                    dirty |= composer.d(index) ? 32 : 16;
                }
                // The body runs when S returns true for bit 0 and for the test that dirty & 0x93
                // is not 146; e.g. dirty 146 gives (0, false) and dirty 147 gives (1, true).
                if (composer.S(dirty & 0x1, (dirty & 0x93) != 146)) {
                    // The index must lie inside the list; an index out of range throws
                    // IndexOutOfBoundsException.
                    final ListingImage image = (ListingImage)((List)this.items).get(index);
                    composer.b0(-1491624889);
                    final ImageSizes sizes = image.sizes;
                    // A null sizes gives a null url, which is passed to RemoteImage as is.
                    final String url = (sizes != null) ? sizes.getUrl() : null;
                    final v2.h_2 contentScale = v2.i_2.b;
                    final Modifier modifier = a2.j_2.c(m2_2.o(w1.m_2.b, this.padding), ((ThemeColors)composer.j(AppLocalSpacing.LocalAppSpacing)).shape);
                    final Function1 onClick = this.onClick;
                    // The click action is rebuilt when f reports onClick changed, or when the
                    // index bits signal a change: either (dirty & 0x70) ^ 0x30 exceeds 32 and
                    // d(index) is true, or dirty & 0x30 equals 32. For example, dirty bits 0x20
                    // match through the second test.
                    final boolean clickChanged = composer.f(onClick) | (((dirty & 0x70) ^ 0x30) > 32 && composer.d(index) || (dirty & 0x30) == 32);
                    Object action = composer.P();
                    // Otherwise the object returned by P is reused, unless it is the i1.n_2.a
                    // sentinel.
                    if (clickChanged || action == i1.n_2.a) {
                        action = new ImageClickAction(onClick, index, this.state, 0);
                        composer.m0(action);
                    }
                    // The action goes in as the fifth argument of x.n_2.l with mask 15, and the
                    // same drawable fills both placeholder positions.
                    RemoteImageKt.RemoteImage(url, x.n_2.l(modifier, false, null, null, (Function0)action, 15), null, contentScale, R.drawable.ic_image_placeholder, R.drawable.ic_image_placeholder, null, null, composer, 3456, 192);
                    // On this path each b0 call is matched by this p(false); the two kinds use
                    // different keys, -1491624889 and -1276120159.
                    composer.p(false);
                }
                else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            default: {
                final f0.b_2 lazyItemScope2 = (f0.b_2)obj;
                final int index2 = ((Number)obj2).intValue();
                final i1.s_2 composer2 = (i1.s_2)obj3;
                final int changed2 = ((Number)obj4).intValue();
                int dirty2;
                if ((changed2 & 0x6) == 0x0) {
                    dirty2 = (composer2.f(lazyItemScope2) ? 4 : 2) | changed2;
                }
                else {
                    dirty2 = changed2;
                }
                if ((changed2 & 0x30) == 0x0) {
                    dirty2 |= composer2.d(index2) ? 32 : 16;
                }
                if (composer2.S(dirty2 & 0x1, (dirty2 & 0x93) != 146)) {
                    final String s = (String)((List)this.items).get(index2);
                    composer2.b0(-1276120159);
                    final v2.h_2 contentScale2 = v2.i_2.b;
                    final Modifier modifier2 = a2.j_2.c(m2_2.o(w1.m_2.b, this.padding), ((ThemeColors)composer2.j(AppLocalSpacing.LocalAppSpacing)).shape);
                    final Function1 onClick2 = this.onClick;
                    final boolean clickChanged2 = composer2.f(onClick2) | (((dirty2 & 0x70) ^ 0x30) > 32 && composer2.d(index2) || (dirty2 & 0x30) == 32);
                    Object action2 = composer2.P();
                    if (clickChanged2 || action2 == i1.n_2.a) {
                        // Same as kind 0 except that the ImageClickAction gets kind 1, whose
                        // invoke behaves the same as kind 0.
                        action2 = new ImageClickAction(onClick2, index2, this.state, 1);
                        composer2.m0(action2);
                    }
                    RemoteImageKt.RemoteImage(s, x.n_2.l(modifier2, false, null, null, (Function0)action2, 15), null, contentScale2, R.drawable.ic_image_placeholder, R.drawable.ic_image_placeholder, null, null, composer2, 3456, 192);
                    composer2.p(false);
                }
                else {
                    composer2.V();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
