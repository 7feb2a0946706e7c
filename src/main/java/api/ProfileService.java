package api;

import app.annotations.RuntimeMarker;

import kotlin.coroutines.Continuation;

import dto.CurrentUserResponseDto;

import network.UploadResponse;

import http.Get;

/**
 * Single suspending endpoint for the current user. The result arrives wrapped in UploadResponse.
 */
public interface ProfileService {
    @Get("surge/auth/current")
    @RuntimeMarker
    Object getCurrentUser(Continuation<? super UploadResponse<CurrentUserResponseDto>> continuation);
}
