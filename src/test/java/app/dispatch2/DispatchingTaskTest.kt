package app.dispatch2

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.builder.RequestBuilder
import app.carform.AddOrEditServiceViewModel
import app.catalog.ModelCatalog
import app.dto.ListingActions
import app.dto.StringResource
import app.dto.UserData
import app.model.ModelRepository
import app.userdata.UserListRepository
import com.brarotia.brarotia_egypt.R
import core.database.db.AppDatabase
import data.serialization.SearchSerializer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Kind 0, the car form's year input: text that is no number, a year before 1950 and one past next
// year each show their own error and keep the form's year.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DispatchingTaskTest {
    private val userManager = object : ListingActions {
        override suspend fun execute(): String = "eg"
        override fun reset() {}
        override fun getKey(): String = "en"
        override fun isReady(): Boolean = true
        override fun getCount(): Int? = null
        override fun getAmount(): Flow<Boolean> = emptyFlow()
        override fun getHasMore(): Boolean = false
        override fun getFee(): Flow<UserData> = emptyFlow()
        override fun getTag(): String = "en"
        override fun getBalance(): Flow<Boolean> = emptyFlow()
        override fun getSettings(): UserData? = null
    }

    @Test
    fun aYearOutsideItsRangeOrNoNumberShowsItsError() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
            .addTypeConverter(SearchSerializer(Json)).allowMainThreadQueries().build()
        val maintenance = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RequestBuilder::class.java)) { _, _, _ -> throw AssertionError("not called") } as RequestBuilder
        val vm = AddOrEditServiceViewModel(SavedStateHandle(), ModelCatalog(db.recentSearchDao(), userManager),
            ModelRepository(db.variantDao(), db.relationFetcher(), db.makeFetcher(), userManager),
            UserListRepository(db.metricBatchWriter(), userManager), maintenance)
        vm.setYear(2015)
        fun confirm(text: String) = DispatchingTask(vm, NavHostController(context), mutableStateOf(text), 0).invoke().let { vm.yearInput.value }

        assertEquals(StringResource(R.string.error_please_input_valid_year), confirm("20x0").errorMessage)
        assertEquals(StringResource(R.string.error_year_must_be_grater_than, listOf(1950)), confirm("1949").errorMessage)
        assertEquals(StringResource(R.string.error_year_must_be_less_than, listOf(vm.currentYear)), confirm("${vm.currentYear + 1}").errorMessage)
        assertEquals("2015", vm.yearInput.value.year)
        db.close()
    }
}
