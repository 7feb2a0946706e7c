package api;

import app.annotations.RuntimeMarker;

import kotlin.coroutines.Continuation;

import dto.PresignedUrlsResponseDto;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import profile.data.dto.request.ChangePasswordRequestDto;
import profile.data.dto.request.UpdateUserRequestDto;
import profile.data.dto.response.UpdateUserInfoResponseDto;

import network.UploadResponse;

import retrofit2.http.Body;
import http.Delete;
import http.Get;
import http.HeaderParam;
import http.Path;
import http.Post;
import http.Put;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Suspending endpoints that manage a user record, request presigned URLs and upload files.
 */
public interface ProfileRemote {
    @Delete("users/{id}")
    @RuntimeMarker
    Object deleteUser(@Path("id") int userId, Continuation<? super UploadResponse<UpdateUserInfoResponseDto>> continuation);

    /**
     * no_of_urls sets how many URLs are requested for the given key.
     */
    @Get("assets/presigned_urls")
    @RuntimeMarker
    Object getPresignedUrls(@Query("key") String key, @Query("no_of_urls") int urlCount, Continuation<? super UploadResponse<PresignedUrlsResponseDto>> continuation);

    /**
     * The token is sent in the recaptcha-token header alongside the request body.
     */
    @Post("users/{id}/change_password")
    @RuntimeMarker
    Object changePassword(@HeaderParam("recaptcha-token") String recaptchaToken, @Path("id") int userId, @Body ChangePasswordRequestDto changePasswordRequestDto, Continuation<? super UploadResponse<UpdateUserInfoResponseDto>> continuation);

    /**
     * Has no path template. The request goes to the full url argument instead of a path under the
     * base URL.
     */
    @Put
    Object uploadFile(@Url String url, @Body RequestBody requestBody, Continuation<? super UploadResponse<ResponseBody>> continuation);

    @Put("users/{id}")
    @RuntimeMarker
    Object updateUser(@Path("id") int userId, @Body UpdateUserRequestDto updateUserRequestDto, Continuation<? super UploadResponse<UpdateUserInfoResponseDto>> continuation);
}
