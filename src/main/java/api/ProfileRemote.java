/*
 * Retrofit interface for account operations: deleting and updating a user, changing a password,
 * requesting presigned URLs, and uploading a raw body. Every method suspends through a trailing
 * Continuation and returns a Retrofit Response, so non-2xx statuses arrive as responses rather
 * than exceptions.
 */
package api;

import app.annotations.RuntimeMarker;

import kotlin.coroutines.Continuation;

import profile.data.dto.response.PreSignedUrlResponseDto;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import profile.data.dto.request.ChangePasswordRequestDto;
import profile.data.dto.request.UpdateUserRequestDto;
import profile.data.dto.response.UpdateUserInfoResponseDto;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ProfileRemote {
    @DELETE("users/{id}")
    @RuntimeMarker
    Object deleteUser(@Path("id") int userId, Continuation<? super Response<UpdateUserInfoResponseDto>> continuation);

    /**
     * Both values go into the query string: key as key, and urlCount as no_of_urls.
     */
    @GET("assets/presigned_urls")
    @RuntimeMarker
    Object getPresignedUrls(@Query("key") String key, @Query("no_of_urls") int urlCount, Continuation<? super Response<PreSignedUrlResponseDto>> continuation);

    /**
     * The recaptcha token is sent as a header, alongside the path id and the JSON body.
     */
    @POST("users/{id}/change_password")
    @RuntimeMarker
    Object changePassword(@Header("recaptcha-token") String recaptchaToken, @Path("id") int userId, @Body ChangePasswordRequestDto changePasswordRequestDto, Continuation<? super Response<UpdateUserInfoResponseDto>> continuation);

    @PUT
    Object uploadFile(@Url String url, @Body RequestBody requestBody, Continuation<? super Response<ResponseBody>> continuation);

    /**
     * Same users/{id} path as deleteUser, but with PUT and a JSON body built from
     * UpdateUserRequestDto.
     */
    @PUT("users/{id}")
    @RuntimeMarker
    Object updateUser(@Path("id") int userId, @Body UpdateUserRequestDto updateUserRequestDto, Continuation<? super Response<UpdateUserInfoResponseDto>> continuation);
}
