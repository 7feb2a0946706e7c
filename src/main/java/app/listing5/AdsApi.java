/*
 * Declares the Retrofit HTTP endpoints used to post and edit car listings. Every method is a
 * suspending call: it takes a Continuation and returns Object, and its result arrives as a
 * retrofit2.Response around a DTO. The calls cover presigned upload URLs and the upload itself,
 * price ranges for a make, model and year, creating and updating listings, generated listing
 * content, and variant specs. Several endpoints have a "public/" twin with the same parameters,
 * and the public listing creation also sends a recaptcha token.
 */
package app.listing5;

public interface AdsApi {
    /**
     * Asks for count presigned URLs tied to fileName; the platform_slugs[] filter is fixed in the
     * path, so callers cannot change it.
     */
    @app.annotations.RuntimeMarker
    @retrofit2.http.GET("attachments/presigned_urls?platform_slugs[]=brarotia")
    public abstract Object getPresignedUrls(
            @retrofit2.http.Query("key") String fileName,
            @retrofit2.http.Query("no_of_urls") int count,
            kotlin.coroutines.Continuation<? super retrofit2.Response<profile.data.dto.response.PreSignedUrlResponseDto>> continuation
    );

    @retrofit2.http.PUT
    public abstract Object uploadToUrl(@retrofit2.http.Url String url, @retrofit2.http.Body okhttp3.RequestBody file, kotlin.coroutines.Continuation<? super retrofit2.Response<okhttp3.ResponseBody>> continuation);

    /**
     * Retrofit leaves out a null String query value, but year is a primitive int and so is always
     * sent, even when it is 0.
     */
    @app.annotations.RuntimeMarker
    @retrofit2.http.GET("listings/price_range")
    public abstract Object fetchPriceRange(
            @retrofit2.http.Query("f[make_slug]") String make,
            @retrofit2.http.Query("f[model_slug]") String model,
            @retrofit2.http.Query("f[model_year]") int year,
            kotlin.coroutines.Continuation<? super retrofit2.Response<app.serializers.alt.PriceRangeResponseDto>> continuation
    );

    /**
     * Same query as getPresignedUrls, sent to the public path and without the RuntimeMarker
     * annotation.
     */
    @retrofit2.http.GET("public/attachments/presigned_urls?platform_slugs[]=brarotia")
    public abstract Object getPublicPresignedUrls(
            @retrofit2.http.Query("key") String fileName,
            @retrofit2.http.Query("no_of_urls") int count,
            kotlin.coroutines.Continuation<? super retrofit2.Response<profile.data.dto.response.PreSignedUrlResponseDto>> continuation
    );

    @app.annotations.RuntimeMarker
    @retrofit2.http.PUT("listings/{ad_id}?platform_slugs[]=brarotia")
    public abstract Object updateListing(
            @retrofit2.http.Path("ad_id") int adId,
            @retrofit2.http.Body app.postad.data.Listing payload,
            kotlin.coroutines.Continuation<? super retrofit2.Response<app.dto2.ListingResponse>> continuation
    );

    @app.annotations.RuntimeMarker
    @retrofit2.http.POST("listings?platform_slugs[]=brarotia")
    public abstract Object createListing(
            @retrofit2.http.Body app.postad.data.Listing payload,
            kotlin.coroutines.Continuation<? super retrofit2.Response<app.dto2.ListingResponse>> continuation
    );

    /**
     * content_type picks what to generate from the listing sent in the body.
     */
    @app.annotations.RuntimeMarker
    @retrofit2.http.POST("listings/generate_content")
    public abstract Object generateContent(
            @retrofit2.http.Query("content_type") String type,
            @retrofit2.http.Body app.postad.data.Listing payload,
            kotlin.coroutines.Continuation<? super retrofit2.Response<generatedescription.AutoDescriptionResponseDto>> continuation
    );

    @retrofit2.http.GET("public/listings/price_range")
    public abstract Object fetchPublicPriceRange(
            @retrofit2.http.Query("f[make_slug]") String make,
            @retrofit2.http.Query("f[model_slug]") String model,
            @retrofit2.http.Query("f[model_year]") int year,
            kotlin.coroutines.Continuation<? super retrofit2.Response<app.serializers.alt.PriceRangeResponseDto>> continuation
    );

    @retrofit2.http.GET("consumer/specs/specs_by_variant_generation")
    public abstract Object fetchVariantSpecs(
            @retrofit2.http.Query("variant_id") int variantId,
            @retrofit2.http.Query("year") int year,
            kotlin.coroutines.Continuation<? super retrofit2.Response<variantspecs.VariantSpecsResponse>> continuation
    );

    /**
     * The token goes in the recaptcha-token header; Retrofit drops the header when the token is
     * null.
     */
    @retrofit2.http.POST("public/listings?platform_slugs[]=brarotia")
    public abstract Object createPublicListing(
            @retrofit2.http.Header("recaptcha-token") String recaptchaToken,
            @retrofit2.http.Body app.postad.data.Listing payload,
            kotlin.coroutines.Continuation<? super retrofit2.Response<app.dto2.ListingResponse>> continuation
    );
}
