package app.dto;

public final class DealerFilter {
    public final xv.a_2 serializer() {
        return DynamicFieldsDtoSerializer.INSTANCE;
    }
}
