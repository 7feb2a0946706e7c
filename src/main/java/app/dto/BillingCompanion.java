package app.dto;

public final class BillingCompanion {
    public final xv.a_2 serializer() {
        return ActionOnMyListingSerializer.INSTANCE;
    }
}
