package app.dto;

public final class FilterCompanion {
    public final xv.a_2 serializer() {
        return MyListingLocationSerializer.INSTANCE;
    }
}
