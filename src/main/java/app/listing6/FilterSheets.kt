/*
 * Groups unrelated helpers in one object: a Compose bottom sheet that filters cities by a typed
 * query, a runner that applies DataStore migrations and then their clean-ups, a builder entry
 * point, and two mapping extensions. The sheet holds its own query state and passes filtered lists
 * down to ListingSheetContent, which reports query edits back. The three nullable fields are not
 * read by any method here.
 */
package app.listing6

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.datastore.core.DataMigration
import androidx.datastore.core.InitializerApi
import app.maintenance.ListingSheetContent
import app.layout.box.e_2
import app.layout.box.m2_2
import d2.c_2
import d2.h_2
import f2.b_2
import json.intOrNull
import json.objectOrNull
import json.stringOrNull
import location.Location2
import app.dto.MyListingInfo
import app.auth.model.UserDto
import app.result.Result
import app.result.Success
import app.dto.UserData

object FilterSheets {
    var sheetShapes: c_2? = null
    var sheetColors: h_2? = null
    var sheetTypography: b_2? = null

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun CityFilterSheet(
        sheetState: SheetState,
        onDismiss: () -> Unit,
        popularCities: Result<List<Location2>>,
        allCities: Result<List<Location2>>,
        selectedCities: List<Location2>,
        onApplySelections: (List<Location2>) -> Unit
    ) {
        // Remembered state survives recomposition but starts empty again whenever the sheet
        // re-enters composition.
        var cityQuery by remember { mutableStateOf("") }
        // Any result that is not Success, such as loading or an error, counts as an empty list.
        val popular = (popularCities as? Success)?.data ?: emptyList()
        val filteredCityList = (allCities as? Success)?.data ?: emptyList()
        val filteredCities = if (cityQuery.isBlank()) {
            filteredCityList
        } else {
            // Case-insensitive substring match: the query "san" keeps both "Santa Ana" and
            // "Pleasanton".
            filteredCityList.filter { city ->
                city.name.contains(cityQuery, ignoreCase = true)
            }
        }
        // Popular cities are only offered while no search query is entered
        val shownPopularCities = if (cityQuery.isBlank()) popular else emptyList()

        ModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = m2_2.u(e_2.I(Modifier)),
            sheetState = sheetState,
            scrimColor = Color.Transparent,
            dragHandle = {}
        ) {
            // Each change to the query updates cityQuery, which recomposes this function and
            // recomputes both city lists.
            ListingSheetContent(
                onDismiss = onDismiss,
                selectedCities = selectedCities,
                popularCities = shownPopularCities,
                filteredCities = filteredCities,
                onApplySelections = onApplySelections,
                cityFilterQuery = cityQuery,
                onCityFilterQueryChange = { cityQuery = it }
            )
        }
    }

    /**
     * Migrations run in list order inside a single updateData call, each one tested and applied
     * against the data the earlier ones produced. Clean-ups are only collected there and run
     * afterwards, so if updateData throws, no clean-up runs.
     */
    suspend fun <T> runMigrations(migrations: List<DataMigration<T>>, initializerApi: InitializerApi<T>) {
        val cleanUps = mutableListOf<suspend () -> Unit>()
        initializerApi.updateData { startingData ->
            var data = startingData
            for (migration in migrations) {
                if (migration.shouldMigrate(data)) {
                    // The clean-up is queued before migrate runs, so a migration whose migrate
                    // call throws would still be listed, though that exception leaves updateData
                    // first.
                    cleanUps.add { migration.cleanUp() }
                    data = migration.migrate(data)
                }
            }
            data
        }

        // Every clean-up runs; the first failure is rethrown with the later ones suppressed
        var cleanUpFailure: Throwable? = null
        for (cleanUp in cleanUps) {
            try {
                cleanUp()
            } catch (exception: Throwable) {
                val failure = cleanUpFailure
                if (failure == null) {
                    cleanUpFailure = exception
                } else {
                    failure.addSuppressed(exception)
                }
            }
        }
        cleanUpFailure?.let { throw it }
    }

    /**
     * Applies the block to a fresh Builder and returns whatever its build produces.
     */
    fun buildConfig(block: Builder.() -> Unit): Options {
        val builder = Builder()
        builder.block()
        return builder.build()
    }

    fun MyListingInfo.formatVehicleName(nameKey: String): String {
        // The key "l1" selects the label_l1 property of make and model; any other key reads label.
        val nameProp = if (nameKey == "l1") "label_l1" else "label"
        val make = attributes["make"].objectOrNull()?.get(nameProp).stringOrNull().orEmpty()
        val model = attributes["model"].objectOrNull()?.get(nameProp).stringOrNull().orEmpty()
        // A year that intOrNull cannot read adds an empty part.
        val year = attributes["year"].intOrNull()?.toString().orEmpty()

        // Blank parts are dropped before joining, so make "Toyota", no model and year 2020 give
        // "Toyota 2020" with no double space.
        return listOf(make, model, year)
            .filter { it.isNotBlank() }
            .joinToString(" ")
            .trim()
    }

    /**
     * Copies profile fields into UserDto by position, takes extras from UserData itself, and
     * passes true for the flag argument whenever role is non-null.
     */
    fun UserData.toUiModel(): UserDto {
        val user = profile
        return UserDto(
            user.id,
            user.email,
            user.displayName,
            user.firstName,
            user.mobileIso,
            user.mobileNumber,
            user.status,
            user.subscriptionType,
            user.subscriptionStart,
            user.subscriptionEnd,
            user.autoRenew,
            extras,
            user.role != null,
            user.role
        )
    }
}
