package app.dto;

public final class OrderCompanion {
    public final xv.a_2 serializer() {
        return CarFinancingRatesSerializer.INSTANCE;
    }
}
