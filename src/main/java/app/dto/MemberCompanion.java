package app.dto;

public final class MemberCompanion {
    public final xv.a_2 serializer() {
        return TransmissionDtoSerializer.instance;
    }
}
