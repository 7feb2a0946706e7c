/*
 * Fetches a country code from the repository and, only on a Success whose data is a non-null
 * string, writes it to a file in the app's files directory. Any other result, or a null payload,
 * leaves the file untouched.
 */
package app.listing5

import app.config.AppConfigurationProvider
import app.result.Success
import app.session.CheckIcons
import app.session.ContextProvider
import app.session.CountryRepository
import java.io.File
import java.io.FileWriter
import java.io.IOException

class CountryCodeCache(
    val contextSource: ContextProvider,
    private val countryRepository: CountryRepository,
    val appConfigurationProvider: AppConfigurationProvider
) {
    @Throws(IOException::class)
    suspend fun cacheSelectedCountry() {
        val result = countryRepository.fetchCountryCode()
        if (result is Success) {
            (result.data as String?)?.let { code ->
                val country = appConfigurationProvider.getCountryConfig().countryCode
                // The file name is derived from the configured country code, so each configured
                // country keeps its own cache file.
                val file = File(contextSource.context.filesDir, CheckIcons.cacheFileName(country))
                // FileWriter truncates the file, so the file holds only the latest code; the
                // writer is closed even if the write fails.
                FileWriter(file).use { writer ->
                    writer.write(code)
                    writer.close()
                }
            }
        }
    }
}
