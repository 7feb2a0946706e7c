/*
 * Builds Retrofit body converters backed by kotlinx.serialization. Each call looks up a serializer
 * for the requested Java type in the serializers module of apiClient.format and hands it, with
 * apiClient, to MultiRoleHolder for responses or to AssetLoader, which also gets mediaType, for
 * requests. Annotations and the Retrofit instance are ignored, so every body type takes this same
 * path.
 */
package app.network.retrofit

import app.session.MultiRoleHolder
import kotlinx.serialization.serializer
import app.support3.AssetLoader
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class ApiConverterFactory(
    private val mediaType: MediaType,
    private val apiClient: ApiClient
) : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // serializer(type) throws when the module has no serializer for the type, so an
        // unsupported body type fails while Retrofit builds the converter.
        val serializersModule = apiClient.format.serializersModule
        return MultiRoleHolder(
           20,
            serializersModule.serializer(type),
            apiClient
        )
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        return AssetLoader(
            mediaType = mediaType,
            serializer = apiClient.format.serializersModule.serializer(type),
            apiClient = apiClient,
            29
        )
    }
}
