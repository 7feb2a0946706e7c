/*
 * Renders one row of a lazy filter list. The row is picked by index from a list of option objects
 * and marked selected when its identifier appears in a list of chosen ids. The kind fixed at
 * construction decides the option type (badge, body type, exterior colour, fuel type, spec or
 * label/value pair), the row widget and which click-action class wraps the selection callback.
 * Each branch first merges the scope and index into the flag word. Then it either draws the row or
 * calls composer.V. When drawing, it reuses the click action held by the composer unless the
 * callback or the item has changed.
 */
package app.carsearch;

import app.ui.components2.ScreenComponents;
import app.ui.components2.SellerComponents;
import androidx.compose.runtime.Composer;
import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import app.listing.BodyType;
import app.listing.ExteriorColor;
import app.listing.FuelType;
import app.listing.ListingBadge;
import app.listing.Spec;
import preferences.PreferenceKeys;
import app.search.ui.CarSearchComponents;
import w1.m_2;

// Draws one selectable filter option; kind selects which option list and row style is used.
public final class ItemListLambda implements Function4 {
    /**
     * Selects the branch in invoke. 0 is badges, 1 body types, 2 and 6 exterior colours, 3 and the
     * default fuel types, 4 specs, 5 label/value pairs.
     */
    public final int kind;
    /**
     * Must hold the type the kind expects, because each branch casts items.get(index) without a
     * check. An index beyond the list throws IndexOutOfBoundsException.
     */
    public final List items;
    /**
     * Usually holds slug strings, but kind 5 casts every element to Triple and compares its second
     * value. A mixed list would throw ClassCastException there.
     */
    public final ArrayList selectedIds;
    /**
     * Receives the clicked option object itself, wrapped by FilterCallbackInvoker,
     * ItemClickAction, PairClickAction or TypeClickAction.
     */
    public final Function1 onSelect;

    /**
     * Parameter order is kind, selected ids, items, callback. The two lists arrive in the reverse
     * of their field order, so swapping them compiles but breaks every row.
     */
    public ItemListLambda(int i, ArrayList arrayList, List list, Function1 function1) {
        this.kind = i;
        this.items = list;
        this.selectedIds = arrayList;
        this.onSelect = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i = this.kind;
        Object lazyItemScope = obj;
        // The second argument is the row index into items, and it also feeds the flag bits below.
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        switch (i) {
            case 0:
                // When neither bit of mask 6 is set, adds 4 or 2 depending on composer.f for the
                // scope. The mask 48 step does the same with 32 or 16 from composer.d for the
                // index. For example, flags 0 with both true become 36, and with both false become
                // 18.
                if ((intValue2 & 6) == 0) {
                    intValue2 |= composer.f(lazyItemScope) ? 4 : 2;
                }
                if ((intValue2 & 48) == 0) {
                    intValue2 |= composer.d(intValue) ? 32 : 16;
                }
                // The draw test compares flags masked by 147 against 146. Starting from 128 with
                // both checks false gives 128 plus 2 plus 16, which is 146, so the test passes
                // false and V is called. Starting from 0 with both true gives 36, and 36 masked by
                // 147 is 0, so the row is drawn.
                if (composer.S(intValue2 & 1, (intValue2 & 147) != 146)) {
                    ListingBadge listingBadge = (ListingBadge) this.items.get(intValue);
                    // Each branch passes its own constant to b0, so rows of different kinds never
                    // share a key.
                    composer.b0(1124612216);
                    // A null title or slug is replaced by an empty string. This keeps the chip
                    // label non-null and the selection lookup string-based.
                    String str = listingBadge.title;
                    if (str == null) {
                        str = "";
                    }
                    String str2 = listingBadge.slug;
                    if (str2 == null) {
                        str2 = "";
                    }
                    boolean contains = this.selectedIds.contains(str2);
                    Function1 function1 = this.onSelect;
                    // A fresh click action is built only when the callback or badge reports a
                    // change, or when P returns Composer.Companion.getEmpty(). Otherwise the one
                    // held by the composer is reused and passed to the chip.
                    boolean changedInstance = composer.f(function1) | composer.h(listingBadge);
                    Object rememberedValue = composer.P();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new FilterCallbackInvoker(0, function1, listingBadge);
                        composer.m0(rememberedValue);
                    }
                    ScreenComponents.selectableChip(6, 8, composer, str, (Function0) rememberedValue, m_2.b, contains, false);
                    composer.p(false);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            case 1:
                if ((intValue2 & 6) == 0) {
                    intValue2 |= composer.f(lazyItemScope) ? 4 : 2;
                }
                if ((intValue2 & 48) == 0) {
                    intValue2 |= composer.d(intValue) ? 32 : 16;
                }
                if (composer.S(intValue2 & 1, (intValue2 & 147) != 146)) {
                    BodyType bodyType = (BodyType) this.items.get(intValue);
                    composer.b0(-1580859631);
                    String str3 = bodyType.label;
                    String str4 = bodyType.slug;
                    // The selection check uses String.valueOf of the slug, while hashOf on the
                    // next line receives the slug, or an empty string when it is null.
                    boolean contains2 = this.selectedIds.contains(String.valueOf(str4));
                    int hashOf = PreferenceKeys.hashOf(str4 != null ? str4 : "");
                    Function1 function12 = this.onSelect;
                    boolean changedInstance2 = composer.f(function12) | composer.h(bodyType);
                    Object rememberedValue2 = composer.P();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new ItemClickAction(function12, bodyType, 0);
                        composer.m0(rememberedValue2);
                    }
                    // Body types use SellerComponents.FilterChip rather than selectableChip. The
                    // hash from PreferenceKeys goes in as its second argument.
                    SellerComponents.FilterChip(str3, hashOf, (Function0) rememberedValue2, null, contains2, composer, 0, 8);
                    composer.p(false);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            case 2:
                if ((intValue2 & 6) == 0) {
                    intValue2 |= composer.f(lazyItemScope) ? 4 : 2;
                }
                if ((intValue2 & 48) == 0) {
                    intValue2 |= composer.d(intValue) ? 32 : 16;
                }
                if (composer.S(intValue2 & 1, (intValue2 & 147) != 146)) {
                    ExteriorColor exteriorColor = (ExteriorColor) this.items.get(intValue);
                    composer.b0(-783447610);
                    String str5 = exteriorColor.label;
                    // The slug is passed as is, with no null default, to CollectionsKt.contains
                    // over the selected ids.
                    boolean containsValue = CollectionsKt.contains(this.selectedIds, exteriorColor.slug);
                    Function1 function13 = this.onSelect;
                    boolean changedInstance3 = composer.f(function13) | composer.h(exteriorColor);
                    Object rememberedValue3 = composer.P();
                    if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                        rememberedValue3 = new PairClickAction(function13, exteriorColor, 0);
                        composer.m0(rememberedValue3);
                    }
                    // Colours render as SelectableTextRow with the raw label. Kind 6 below differs
                    // by replacing a null label with an empty string and using PairClickAction
                    // kind 1.
                    CarSearchComponents.SelectableTextRow(str5, (Function0) rememberedValue3, containsValue, composer, 0);
                    composer.p(false);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            case 3:
                if ((intValue2 & 6) == 0) {
                    intValue2 |= composer.f(lazyItemScope) ? 4 : 2;
                }
                if ((intValue2 & 48) == 0) {
                    intValue2 |= composer.d(intValue) ? 32 : 16;
                }
                if (composer.S(intValue2 & 1, (intValue2 & 147) != 146)) {
                    FuelType fuelType = (FuelType) this.items.get(intValue);
                    composer.b0(891830986);
                    String str6 = fuelType.label;
                    // Fuel types under kind 3 compare the raw slug. The default branch first turns
                    // a null slug into an empty string.
                    boolean containsValue2 = CollectionsKt.contains(this.selectedIds, fuelType.slug);
                    Function1 function14 = this.onSelect;
                    boolean changedInstance4 = composer.f(function14) | composer.h(fuelType);
                    Object rememberedValue4 = composer.P();
                    if (changedInstance4 || rememberedValue4 == Composer.Companion.getEmpty()) {
                        rememberedValue4 = new TypeClickAction(function14, fuelType, 0);
                        composer.m0(rememberedValue4);
                    }
                    ScreenComponents.selectableChip(6, 8, composer, str6, (Function0) rememberedValue4, m_2.b, containsValue2, false);
                    composer.p(false);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            case 4:
                if ((intValue2 & 6) == 0) {
                    intValue2 |= composer.f(lazyItemScope) ? 4 : 2;
                }
                if ((intValue2 & 48) == 0) {
                    intValue2 |= composer.d(intValue) ? 32 : 16;
                }
                if (composer.S(intValue2 & 1, (intValue2 & 147) != 146)) {
                    // Specs default only the slug. The label reaches the chip unchanged.
                    Spec spec = (Spec) this.items.get(intValue);
                    composer.b0(1070239920);
                    String str7 = spec.label;
                    String str8 = spec.slug;
                    if (str8 == null) {
                        str8 = "";
                    }
                    boolean contains3 = this.selectedIds.contains(str8);
                    Function1 function15 = this.onSelect;
                    boolean changedInstance5 = composer.f(function15) | composer.h(spec);
                    Object rememberedValue5 = composer.P();
                    if (changedInstance5 || rememberedValue5 == Composer.Companion.getEmpty()) {
                        rememberedValue5 = new FilterCallbackInvoker(1, function15, spec);
                        composer.m0(rememberedValue5);
                    }
                    ScreenComponents.selectableChip(6, 8, composer, str7, (Function0) rememberedValue5, m_2.b, contains3, false);
                    composer.p(false);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            case 5:
                if ((intValue2 & 6) == 0) {
                    intValue2 |= composer.f(lazyItemScope) ? 4 : 2;
                }
                if ((intValue2 & 48) == 0) {
                    intValue2 |= composer.d(intValue) ? 32 : 16;
                }
                if (composer.S(intValue2 & 1, (intValue2 & 147) != 146)) {
                    // Here the first value of the pair is the chip label and the second is matched
                    // against the selected entries.
                    Pair pair = (Pair) this.items.get(intValue);
                    composer.b0(562304604);
                    String str9 = (String) pair.getFirst();
                    ArrayList arrayList = this.selectedIds;
                    // Builds a new list of the second value of each selected Triple, sized from
                    // the selected list, and rebuilds it on every draw of the row. For example,
                    // entries ("a","x",s) and ("b","y",s) give ["x","y"], so a pair ("Label","y")
                    // shows as selected.
                    ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                    for (Object obj5 : arrayList) {
                        arrayList2.add((String) ((Triple) obj5).getSecond());
                    }
                    boolean contains4 = arrayList2.contains(pair.getSecond());
                    Function1 function16 = this.onSelect;
                    // Uses composer.f for the pair where the other branches use composer.h for the
                    // item.
                    boolean changed = composer.f(function16) | composer.f(pair);
                    Object rememberedValue6 = composer.P();
                    if (changed || rememberedValue6 == Composer.Companion.getEmpty()) {
                        rememberedValue6 = new FilterCallbackInvoker(2, function16, pair);
                        composer.m0(rememberedValue6);
                    }
                    ScreenComponents.selectableChip(6, 8, composer, str9, (Function0) rememberedValue6, m_2.b, contains4, false);
                    composer.p(false);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            case 6:
                if ((intValue2 & 6) == 0) {
                    intValue2 |= composer.f(lazyItemScope) ? 4 : 2;
                }
                if ((intValue2 & 48) == 0) {
                    intValue2 |= composer.d(intValue) ? 32 : 16;
                }
                if (composer.S(intValue2 & 1, (intValue2 & 147) != 146)) {
                    ExteriorColor exteriorColor2 = (ExteriorColor) this.items.get(intValue);
                    composer.b0(1353120370);
                    String str10 = exteriorColor2.label;
                    if (str10 == null) {
                        str10 = "";
                    }
                    boolean containsValue3 = CollectionsKt.contains(this.selectedIds, exteriorColor2.slug);
                    Function1 function17 = this.onSelect;
                    boolean changedInstance6 = composer.f(function17) | composer.h(exteriorColor2);
                    Object rememberedValue7 = composer.P();
                    if (changedInstance6 || rememberedValue7 == Composer.Companion.getEmpty()) {
                        rememberedValue7 = new PairClickAction(function17, exteriorColor2, 1);
                        composer.m0(rememberedValue7);
                    }
                    CarSearchComponents.SelectableTextRow(str10, (Function0) rememberedValue7, containsValue3, composer, 0);
                    composer.p(false);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            default:
                if ((intValue2 & 6) == 0) {
                    intValue2 |= composer.f(lazyItemScope) ? 4 : 2;
                }
                if ((intValue2 & 48) == 0) {
                    intValue2 |= composer.d(intValue) ? 32 : 16;
                }
                if (composer.S(intValue2 & 1, (intValue2 & 147) != 146)) {
                    // Same fuel type list as kind 3, but slug-based selection with a null default
                    // and TypeClickAction kind 1.
                    FuelType fuelType2 = (FuelType) this.items.get(intValue);
                    composer.b0(365694906);
                    String str11 = fuelType2.slug;
                    String str12 = str11 != null ? str11 : "";
                    String str13 = fuelType2.label;
                    boolean contains5 = this.selectedIds.contains(str12);
                    Function1 function18 = this.onSelect;
                    boolean changedInstance7 = composer.f(function18) | composer.h(fuelType2);
                    Object rememberedValue8 = composer.P();
                    if (changedInstance7 || rememberedValue8 == Composer.Companion.getEmpty()) {
                        rememberedValue8 = new TypeClickAction(function18, fuelType2, 1);
                        composer.m0(rememberedValue8);
                    }
                    ScreenComponents.selectableChip(6, 8, composer, str13, (Function0) rememberedValue8, m_2.b, contains5, false);
                    composer.p(false);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
        }
    }
}
