package actions;

import fu.d0_2;
import u1.s_2;

public final class SetPriceAction implements kotlin.jvm.functions.Function0 {
    public final boolean clearPrice;
    public final s_2 values;
    public final int price;

    public SetPriceAction(boolean clearPrice, s_2 values, int price) {
        this.clearPrice = clearPrice;
        this.values = values;
        this.price = price;
    }

    @Override
    public final Object invoke() {
        boolean clearPrice = this.clearPrice;
        s_2 values = this.values;
        // Clearing removes the key entirely rather than storing an empty price.
        if (clearPrice) {
            values.remove("price");
        } else {
            // Otherwise the price is stored as decimal text, e.g. 1500 becomes "1500".
            values.put("price", new fu.l_2("", String.valueOf(this.price)));
        }
        return d0_2.a;
    }
}
