package app.talrozo

import data.talrozo.dto.TalroZoMappingResponseDto
import retrofit2.Response
import retrofit2.http.GET

/**
 * The API of the permitted-actions mapping: for each listing status, the dispositions and what a
 * seller may do with a listing in each. Built on the country's API base URL (ProviderFactory 40).
 * The path is the mapping's own key, as its answer names it ("permitted_actions_mapping").
 */
interface DataLoader {
    @GET("permitted_actions_mapping")
    suspend fun getTalroZo(): Response<TalroZoMappingResponseDto>
}
