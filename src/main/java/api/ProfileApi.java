/*
 * Retrofit interface for verifying a user's mobile number and email, and for requesting an OTP.
 * Each method suspends through its trailing Continuation and yields a Retrofit Response wrapping
 * UpdateUserInfoResponseDto. Callers inspect the HTTP status themselves, because error codes are
 * not turned into exceptions.
 */
package api;

import app.annotations.RuntimeMarker;

import kotlin.coroutines.Continuation;

import profile.data.dto.request.VerifyEmailRequestDto;
import profile.data.dto.request.VerifyMobileRequestDto;
import profile.data.dto.response.UpdateUserInfoResponseDto;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ProfileApi {
    /**
     * userId fills the {userId} path segment. The request DTO becomes the JSON body through the
     * converter configured on the Retrofit instance.
     */
    @PATCH("users/{userId}/verify_mobile_number")
    @RuntimeMarker
    Object verifyMobileNumber(@Path("userId") int userId, @Body VerifyMobileRequestDto verifyRequestDto, Continuation<? super Response<UpdateUserInfoResponseDto>> continuation);

    /**
     * A GET has no body, so the mobile number travels as a query parameter and the recaptcha token
     * as a request header.
     */
    @GET("users/{userId}/otp")
    @RuntimeMarker
    Object requestOtp(@Header("recaptcha-token") String recaptchaToken, @Path("userId") int userId, @Query("mobile_number") String mobileNumber, Continuation<? super Response<UpdateUserInfoResponseDto>> continuation);

    /**
     * This call has no path parameter; the server sees only the body.
     */
    @POST("users/verify_email")
    @RuntimeMarker
    Object verifyEmail(@Body VerifyEmailRequestDto verifyRequestDto, Continuation<? super Response<UpdateUserInfoResponseDto>> continuation);
}
