/*
 * Retrofit interface with a single suspending GET to surge/auth/current, returning a Response that
 * wraps CurrentUserResponseDto.
 */
package api;

import app.annotations.RuntimeMarker;

import kotlin.coroutines.Continuation;

import profile.data.dto.response.CurrentUserResponseDto;

import retrofit2.Response;

import retrofit2.http.GET;

public interface ProfileService {
    @GET("surge/auth/current")
    @RuntimeMarker
    Object getCurrentUser(Continuation<? super Response<CurrentUserResponseDto>> continuation);
}
