/*
 * Retrofit endpoint, called from a coroutine through its Continuation parameter, that fetches the
 * dynamic form fields for car listings and returns the raw HTTP response body.
 */
package postlisting.data.postad;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Response;

import retrofit2.http.GET;

public interface DynamicFieldsApiService {
    /**
     * The fixed query excludes the description section and five key names, and also asks for
     * static fields.
     */
    @GET("public/dynamic_fields?f[source.type]=ListingCategory&f[source.name]=Car&platform_slugs[]=examplecars&f[dynamic_section.slug.not]=description&f[key_name.not][]=year&f[key_name.not][]=kasr_zero&f[key_name.not][]=pre_existing_installments&f[key_name.not][]=body_type&f[key_name.not][]=car_address&static_fields=true")
    Object getDynamicFields(Continuation<? super Response<ResponseBody>> continuation);
}
