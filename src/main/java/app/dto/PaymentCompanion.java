package app.dto;

public final class PaymentCompanion {
    public final xv.a_2 serializer() {
        return HighlightedPointsDtoSerializer.INSTANCE;
    }
}
