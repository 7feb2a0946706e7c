/*
 * Builds a CheckoutViewModel over a real FeedbackRepository chain, with stub country configuration
 * and ListingActions and a DataStore file in a temporary folder. It then walks the rating, issue
 * and comment pages through the public callbacks. After each step it checks the current step and
 * the state kept with it: the picked rating and issue, the comment and its error, the shown flag
 * after dismissal, and how a later rating drops an earlier issue.
 */
package feedback

import android.app.Activity
import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfigurationProvider
import app.config.CountryConfiguration
import app.core.CarFormOptionsLoader
import app.core.DeviceAppConstants
import app.coroutine3.FeedbackPreferences
import app.coroutine3.FeedbackSubmitter
import app.dto.ListingActions
import app.countries2.CountryRegistry
import app.dto.UserData
import org.junit.Assert.assertTrue
import auth.session.testPreferences
import feedback2.FeedbackRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import support.FeedbackService

// The feedback sheet's pages: the rating picks the next page, an issue opens its comment page,
// typing clears the comment's error, and closing the sheet starts the next one at the rating.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckoutViewModelTest {
    @get:Rule val tmp = TemporaryFolder()
    /**
     * The store is lazy because tmp.root only exists once the TemporaryFolder rule has run before
     * the test, and reading it earlier throws.
     */
    private val store by lazy { PreferenceDataStoreFactory.create { tmp.root.resolve("feedback.preferences_pb") } }

    private fun viewModel(): CheckoutViewModel {
        val context: Application = ApplicationProvider.getApplicationContext()
        // Configuration for Egypt taken from the registry; refresh and applyCountry do nothing.
        val config = object : AppConfigurationProvider {
            override fun getCountryConfig(): CountryConfiguration = object : CountryConfiguration {
                override val countryCode = "EG"
                override val configurations = CountryRegistry().findByCountryCode("EG")
            }
            override suspend fun refresh() = Unit
            override suspend fun applyCountry(activity: Activity) = Unit
        }
        // Stub answering "EG" and "en", with no user and only empty flows, so nothing outside the
        // test feeds the feedback chain.
        val userManager = object : ListingActions {
            override suspend fun execute(): String = "EG"
            override fun reset() {}
            override fun getKey(): String = ""
            override fun isReady(): Boolean = true
            override fun getCount(): Int? = null
            override fun getAmount(): Flow<Boolean> = emptyFlow()
            override fun getHasMore(): Boolean = false
            override fun getFee(): Flow<UserData> = emptyFlow()
            override fun getTag(): String = "en"
            override fun getBalance(): Flow<Boolean> = emptyFlow()
            override fun getSettings(): UserData? = null
        }
        // The preferences sit on the temporary store, so no test sees another's saved values.
        val preferences = FeedbackPreferences(store, CarFormOptionsLoader(config, Json, testPreferences(context, tmp)))
        return CheckoutViewModel(FeedbackRepository(FeedbackService(FeedbackSubmitter(context), preferences, DeviceAppConstants(context), config, userManager)))
    }

    @Test
    fun aLowRatingAsksForTheIssueThenItsComment() {
        val viewModel = viewModel()
        // The sheet is marked shown so that onDismiss can be seen to clear the flag.
        viewModel.mutableFlag.value = true
        // A rating of 2 moves to the issue page, StepPhotoStep.
        viewModel.onRatingSelected(2)
        assertEquals(StepPhotoStep, viewModel.state.value.step)
        viewModel.onIssueSelected(IssueType.AccountLogin, "Account and login")
        assertEquals(Comment("Account and login", false), viewModel.state.value.step)
        assertEquals(IssueType.AccountLogin, viewModel.state.value.selectedIssueType)
        // The error is set directly in the state, so the next call must clear it.
        viewModel.mutableState.value = viewModel.state.value.copy(commentError = "min_chars")
        viewModel.onCommentChanged("I cannot sign in")
        // The expected state holds the step, rating 2, the issue and the typed comment, with the
        // error back at its default.
        assertEquals(FeedbackUiState(Comment("Account and login", false), 2, IssueType.AccountLogin, "I cannot sign in"), viewModel.state.value)
        viewModel.onDismiss()
        assertFalse(viewModel.flag.value)
        // Dismissing resets the whole state to its defaults, so the next sheet starts at the
        // rating.
        assertEquals(FeedbackUiState(), viewModel.state.value)
    }

    @Test
    fun fourStarsAskForACommentAndFiveOfferTheStoreDroppingTheEarlierIssue() {
        val viewModel = viewModel()
        viewModel.onRatingSelected(4)
        // Four stars go straight to a comment page with no issue label and true as the second
        // value.
        assertEquals(Comment(null, true), viewModel.state.value.step)
        viewModel.onIssueSelected(IssueType.Other, "Other")
        viewModel.onRatingSelected(5)
        // Five stars lead to StepLocationStep, and the earlier issue is reset to the default,
        // leaving only the step and rating 5.
        assertEquals(FeedbackUiState(StepLocationStep, 5), viewModel.state.value)
    }
}
