/*
 * Supplies navigation setup lambdas chosen by kind. Kind 0 sets options for a top-level move, kind
 * 1 registers the maintenance destinations on a NavGraphBuilder, and any other kind registers the
 * screens of the nested car graph. Kind 1 builds that nested graph with a kind-2 instance, so both
 * branches run when the outer graph is built. Each destination passes its back stack entry to
 * MaintenanceScreenContent with its own kind number. Routes with custom object arguments get
 * JSON-backed nav types from the shared AppJson instance.
 */
package app.checkout.nav

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import appjson.AppJson
import app.dispatch.TypedBundleAdapter as JsonNavType
import app.listing.Location
import data.maintenance.MaintenanceService
import data.maintenance.UserMaintenanceCar
import domain.make.Make
import model.Model
import app.dispatch2.AddOrEditMaintenanceCarRoute
import app.dispatch2.AddOrEditServiceRoute
import routes.MaintenanceCarGraph
import app.dispatch2.MaintenanceLogsRoute
import app.dispatch2.MaintenanceRoute
import app.dispatch2.LocationSelectionRoute as SelectLocationRoute
import app.dispatch2.SelectMakeRoute
import app.dispatch2.SelectModelRoute
import app.dispatch2.SelectVariantRoute
import app.dispatch2.SelectYearRoute
import screens.MaintenanceScreenContent
import transitions.navigationWithSlide
import app.variant.model.Variant
import kotlin.reflect.typeOf

/**
 * Implements Function1 so one instance can stand in for a builder lambda, and every destination it
 * registers shares navController.
 */
class NavGraphContent(
    private val navController: NavController,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Pop back to the graph's start destination, keeping and restoring its state
                val options = p1 as NavOptionsBuilder
                options.popUpTo(navController.graph.findStartDestination().id) {
                    saveState = true
                }
                // Single top stops a repeated move to the current destination from stacking a
                // second copy.
                options.launchSingleTop = true
                // Brings back state saved by an earlier popUpTo with saveState when this
                // destination is opened again.
                options.restoreState = true
            }

            1 -> {
                val builder = p1 as NavGraphBuilder
                builder.composable<MaintenanceRoute> { entry ->
                    MaintenanceScreenContent(navController, 7)(this, entry)
                }
                val json = AppJson.instance
                // A type-safe route needs a NavType for each custom argument, and the typeMap key
                // must match the route property's type exactly, including nullability.
                builder.composable<AddOrEditServiceRoute>(
                    typeMap = mapOf(typeOf<MaintenanceService?>() to JsonNavType(json, 18))
                ) { entry ->
                    MaintenanceScreenContent(navController, 8)(this, entry)
                }
                builder.composable<MaintenanceLogsRoute>(
                    typeMap = mapOf(typeOf<UserMaintenanceCar?>() to JsonNavType(json, 19)),
                    deepLinks = listOf(navDeepLink { uriPattern = "carmarket://maintenance_services?carId={carId}" })
                ) { entry ->
                    MaintenanceScreenContent(navController, 9)(this, entry)
                }
                // Nested graph for adding or editing a car, built by kind 2
                builder.navigationWithSlide<MaintenanceCarGraph>(
                    startDestination = AddOrEditMaintenanceCarRoute(null),
                    builder = NavGraphContent(navController, 2)
                )
            }

            else -> {
                val builder = p1 as NavGraphBuilder
                val json = AppJson.instance
                // The car editor gets its own JsonNavType for each argument type. A nullable
                // UserMaintenanceCar and non-null Make, Model, Variant, Location and
                // MaintenanceService are separate keys, so a property with another nullability
                // would need another entry.
                builder.composable<AddOrEditMaintenanceCarRoute>(
                    typeMap = mapOf(
                        typeOf<UserMaintenanceCar?>() to JsonNavType(json, 12),
                        typeOf<Make>() to JsonNavType(json, 13),
                        typeOf<Model>() to JsonNavType(json, 14),
                        typeOf<Variant>() to JsonNavType(json, 15),
                        typeOf<Location>() to JsonNavType(json, 16),
                        typeOf<MaintenanceService>() to JsonNavType(json, 17),
                    )
                ) { entry ->
                    MaintenanceScreenContent(navController, 1)(this, entry)
                }
                // These pickers share the nested MaintenanceCarGraph with the car editor, so
                // popping that graph removes them together.
                builder.composable<SelectMakeRoute> { entry ->
                    MaintenanceScreenContent(navController, 2)(this, entry)
                }
                builder.composable<SelectModelRoute> { entry ->
                    MaintenanceScreenContent(navController, 3)(this, entry)
                }
                builder.composable<SelectVariantRoute> { entry ->
                    MaintenanceScreenContent(navController, 4)(this, entry)
                }
                builder.composable<SelectYearRoute> { entry ->
                    MaintenanceScreenContent(navController, 5)(this, entry)
                }
                builder.composable<SelectLocationRoute> { entry ->
                    MaintenanceScreenContent(navController, 6)(this, entry)
                }
            }
        }
    }
}
