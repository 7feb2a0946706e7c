package app.carsearch;

import app.dispatch.SelectorFunction;
import java.util.ArrayList;
import location.Location2;

/**
 * Kind 0 sorts or filters items in place with selector 9; any other kind returns the ids of the
 * Location2 items.
 */
public final class ItemIdMapper implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final u1.p_2 items;

    public ItemIdMapper(u1.p_2 items, int kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SelectorFunction selector = new SelectorFunction( 9);
                gu.l_2.j1(items, selector);
                return kotlin.Unit.INSTANCE;
            default:
                Iterable iterable = (Iterable) items;
                // The starting size comes from the iterable, with 10 used when the size is not
                // known; a non-Location2 item throws ClassCastException.
                ArrayList destination = new ArrayList(gu.m_2.K0(iterable, 10));
                for (Object item : iterable) {
                    Location2 it = (Location2) item;
                    destination.add(Integer.valueOf(it.id));
                }
                return gu.l_2.E1(destination);
        }
    }
}
