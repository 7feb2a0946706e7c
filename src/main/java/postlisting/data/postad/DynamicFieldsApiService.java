package postlisting.data.postad;

import ju.Continuation;

import okhttp3.ResponseBody;

import rz.Response;

import tz.GET;

public interface DynamicFieldsApiService {
    /**
     * Asks for Car category fields, excluding the description section and the listed key names.
     */
    @GET("public/dynamic_fields?f[source.type]=ListingCategory&f[source.name]=Car&platform_slugs[]=examplecars&f[dynamic_section.slug.not]=description&f[key_name.not][]=year&f[key_name.not][]=kasr_zero&f[key_name.not][]=pre_existing_installments&f[key_name.not][]=body_type&f[key_name.not][]=car_address&static_fields=true")
    Object getDynamicFields(Continuation<? super Response<ResponseBody>> continuation);
}
