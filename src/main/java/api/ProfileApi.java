package api;

import app.annotations.RuntimeMarker;

import kotlin.coroutines.Continuation;

import profile.data.dto.request.VerifyEmailRequestDto;
import profile.data.dto.request.VerifyMobileRequestDto;
import profile.data.dto.response.UpdateUserInfoResponseDto;

import network.UploadResponse;

import retrofit2.http.Body;
import http.Get;
import http.HeaderParam;
import http.Patch;
import http.Path;
import http.Post;
import retrofit2.http.Query;

/**
 * Suspending endpoints for verifying a user's mobile number and email. Each call resumes with an
 * UploadResponse wrapper.
 */
public interface ProfileApi {
    @Patch("users/{userId}/verify_mobile_number")
    @RuntimeMarker
    Object verifyMobileNumber(@Path("userId") int userId, @Body VerifyMobileRequestDto verifyRequestDto, Continuation<? super UploadResponse<UpdateUserInfoResponseDto>> continuation);

    /**
     * The token is sent in the recaptcha-token header, and the number as the mobile_number query
     * parameter.
     */
    @Get("users/{userId}/otp")
    @RuntimeMarker
    Object requestOtp(@HeaderParam("recaptcha-token") String recaptchaToken, @Path("userId") int userId, @Query("mobile_number") String mobileNumber, Continuation<? super UploadResponse<UpdateUserInfoResponseDto>> continuation);

    @Post("users/verify_email")
    @RuntimeMarker
    Object verifyEmail(@Body VerifyEmailRequestDto verifyRequestDto, Continuation<? super UploadResponse<UpdateUserInfoResponseDto>> continuation);
}
