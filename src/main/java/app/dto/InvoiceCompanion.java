package app.dto;

public final class InvoiceCompanion {
    public final xv.a_2 serializer() {
        return BodyTypeDtoSerializer.INSTANCE;
    }
}
