/*
 * Implements a zero-argument function whose result is chosen by the id given at construction, so
 * one class serves as many different factories and lazy message suppliers. Depending on the id,
 * invoke yields a random UUID string, Unit or null, object serializers for auth navigation routes,
 * a Coil network client over an OkHttpClient, fixed log message text, a reflectively created
 * TriggerEvaluatorHandler, theme objects, or list and map serializers for listing DTOs. Ids
 * without a case, including negatives and anything above 28, fall to a list serializer of
 * JsonElement.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import app.theme.AppUiConfig
import app.theme.Typography
import app.theme.TypographySet
import app.theme.LightColorScheme
import app.theme.ThemeColors
import app.theme.ThemeTypography
import app.auth.navigation.AuthFeatureRoute
import app.auth.navigation.ChooseNewPasswordRoute
import app.auth.navigation.EmailVerificationRoute
import app.auth.navigation.ForgotPasswordRoute
import app.auth.navigation.LinkExpiredRoute
import app.sdk.core.Logger
import coil3.network.okhttp.asNetworkClient
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.ObjectSerializer
import com.moengage.core.internal.triggerevaluator.TriggerEvaluatorHandler
import kotlinx.serialization.json.JsonElement
import app.listing.dto.ImageDto
import app.listing.dto.PlatformListing2
import app.listing.dto.ProductInformation2
import app.listing.dto.ProductWiseConsumptionDto
import app.listing.dto.ProductWiseDto
import java.util.UUID
import kotlin.jvm.functions.Function0
import androidx.compose.ui.text.font.FontWeight
import okhttp3.OkHttpClient

// Each id selects one of the factory lambdas sharing this class.
public class IntCallback(private val id: Int) : Function0<Any?> {
    /**
     * Each call evaluates the matching branch again, so nothing is cached: two invokes with id 0
     * give two different UUID strings, and two with id 9 build two separate OkHttpClient
     * instances.
     */
    override fun invoke(): Any? = when (id) {
        0 -> UUID.randomUUID().toString()
        1 -> Unit
        2 -> null
        // Ids 2 and 3 both return null; BackDispatcherLocal uses id 3 as the default for its
        // dispatcher-owner local.
        3 -> null
        // Each route serializer takes the route's serial name, its singleton INSTANCE and an empty
        // annotation array, so the route is serialized as an object with no fields.
        4 -> ObjectSerializer("auth.presentation.navigation.AuthFeature", AuthFeatureRoute.INSTANCE, arrayOf<Annotation>())
        5 -> ObjectSerializer("auth.presentation.navigation.ChooseNewPasswordRoute", ChooseNewPasswordRoute.INSTANCE, arrayOf<Annotation>())
        6 -> ObjectSerializer("auth.presentation.navigation.EmailVerificationRoute", EmailVerificationRoute.INSTANCE, arrayOf<Annotation>())
        7 -> ObjectSerializer("auth.presentation.navigation.ForgotPasswordRoute", ForgotPasswordRoute.INSTANCE, arrayOf<Annotation>())
        8 -> ObjectSerializer("auth.presentation.navigation.LinkExpiredRoute", LinkExpiredRoute.INSTANCE, arrayOf<Annotation>())
        // A new OkHttpClient is created per call, so this client shares no connection pool with
        // any other OkHttpClient.
        9 -> OkHttpClient().asNetworkClient()
        // Ids 10 to 15 and 17 just return constant message text, which lets an IntCallback serve
        // wherever a () -> String message supplier is needed, as id 17 does in the Logger call
        // below.
        10 ->
            "Core_InboxManager loadInAppHandler() : Inbox Module not present "

        11 ->
            "Core_Notifier notifySdkInitialised() : "

        12 ->
            "Core_Notifier onLogoutStarted() : "

        13 ->
            "Core_Notifier notifySdkDeInitialised() : "

        14 ->
            "Core_Notifier onLogoutCompleted() : "

        15 ->
            "Core_TriggerEvaluatorManager onDatabaseMigration() : "

        16 -> {
                // Reflective creation needs an accessible no-argument constructor; any Throwable,
                // such as a missing class or a failing constructor, is caught, logged through
                // Logger.print with the id 17 message, and turned into a null result.
                try {
                    TriggerEvaluatorHandler::class.java.newInstance()
                } catch (e: Throwable) {
                    Logger.print(3, null, IntCallback(17) as () -> String)
                    null as TriggerEvaluatorHandler?
                }
            }
        17 ->
            "Core_TriggerEvaluatorManager loadHandler() : TriggerEvaluator module not integrated"

        // Ids 18 and 20 build new theme objects on each call, while id 19 returns the existing
        // LightColorScheme value.
        18 -> ThemeColors()
        19 -> LightColorScheme
        20 -> AppUiConfig()
        21 -> {
            val base = Typography.typography
            // The result holds four TypographySet sets built from the same base. Each set copies
            // all twelve base styles and changes only the font weight, which is Medium, SemiBold,
            // Bold or ExtraBold.
            ThemeTypography(
                base,
                TypographySet(
                    base.h1.copy(fontWeight = FontWeight.Medium),
                    base.h2.copy(fontWeight = FontWeight.Medium),
                    base.h3.copy(fontWeight = FontWeight.Medium),
                    base.h4.copy(fontWeight = FontWeight.Medium),
                    base.h5.copy(fontWeight = FontWeight.Medium),
                    base.body1.copy(fontWeight = FontWeight.Medium),
                    base.body2.copy(fontWeight = FontWeight.Medium),
                    base.body3.copy(fontWeight = FontWeight.Medium),
                    base.body4.copy(fontWeight = FontWeight.Medium),
                    base.caption1.copy(fontWeight = FontWeight.Medium),
                    base.caption2.copy(fontWeight = FontWeight.Medium),
                    base.caption3.copy(fontWeight = FontWeight.Medium)
                ),
                TypographySet(
                    base.h1.copy(fontWeight = FontWeight.SemiBold),
                    base.h2.copy(fontWeight = FontWeight.SemiBold),
                    base.h3.copy(fontWeight = FontWeight.SemiBold),
                    base.h4.copy(fontWeight = FontWeight.SemiBold),
                    base.h5.copy(fontWeight = FontWeight.SemiBold),
                    base.body1.copy(fontWeight = FontWeight.SemiBold),
                    base.body2.copy(fontWeight = FontWeight.SemiBold),
                    base.body3.copy(fontWeight = FontWeight.SemiBold),
                    base.body4.copy(fontWeight = FontWeight.SemiBold),
                    base.caption1.copy(fontWeight = FontWeight.SemiBold),
                    base.caption2.copy(fontWeight = FontWeight.SemiBold),
                    base.caption3.copy(fontWeight = FontWeight.SemiBold)
                ),
                TypographySet(
                    base.h1.copy(fontWeight = FontWeight.Bold),
                    base.h2.copy(fontWeight = FontWeight.Bold),
                    base.h3.copy(fontWeight = FontWeight.Bold),
                    base.h4.copy(fontWeight = FontWeight.Bold),
                    base.h5.copy(fontWeight = FontWeight.Bold),
                    base.body1.copy(fontWeight = FontWeight.Bold),
                    base.body2.copy(fontWeight = FontWeight.Bold),
                    base.body3.copy(fontWeight = FontWeight.Bold),
                    base.body4.copy(fontWeight = FontWeight.Bold),
                    base.caption1.copy(fontWeight = FontWeight.Bold),
                    base.caption2.copy(fontWeight = FontWeight.Bold),
                    base.caption3.copy(fontWeight = FontWeight.Bold)
                ),
                TypographySet(
                    base.h1.copy(fontWeight = FontWeight.ExtraBold),
                    base.h2.copy(fontWeight = FontWeight.ExtraBold),
                    base.h3.copy(fontWeight = FontWeight.ExtraBold),
                    base.h4.copy(fontWeight = FontWeight.ExtraBold),
                    base.h5.copy(fontWeight = FontWeight.ExtraBold),
                    base.body1.copy(fontWeight = FontWeight.ExtraBold),
                    base.body2.copy(fontWeight = FontWeight.ExtraBold),
                    base.body3.copy(fontWeight = FontWeight.ExtraBold),
                    base.body4.copy(fontWeight = FontWeight.ExtraBold),
                    base.caption1.copy(fontWeight = FontWeight.ExtraBold),
                    base.caption2.copy(fontWeight = FontWeight.ExtraBold),
                    base.caption3.copy(fontWeight = FontWeight.ExtraBold)
                )
            )
        }
        // Ids 22 to 28 build kotlinx serializers for listing data; ids 24 and 26 give the same
        // list serializer of ProductWiseDto, and both map serializers use String keys.
        22 -> ListSerializer(PlatformListing2.serializer())
        23 -> MapSerializer(String.serializer(), ProductInformation2.serializer())
        24 -> ListSerializer(ProductWiseDto.serializer())
        25 -> ListSerializer(ProductWiseConsumptionDto.serializer())
        26 -> ListSerializer(ProductWiseDto.serializer())
        27 -> MapSerializer(String.serializer(), JsonElement.serializer())
        28 -> ListSerializer(ImageDto.serializer())
        else -> ListSerializer(JsonElement.serializer())
    }
}
