package app.dto;

public final class ExtraCompanion {
    public final xv.a_2 serializer() {
        return CheckoutLineItemSerializer.INSTANCE;
    }
}
