package app.garteria

import json.CampaignPayload
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class MultiSearchLambda(
    private val repository: GarteRiaRepository
) {

    suspend operator fun invoke(): MultiResponse {

        // Three header/query pairs at even/odd slots. Every slot must be set, since a null entry
        // would be written as the line "null".
        val payload = arrayOfNulls<CampaignPayload>(6).apply {

            // Header line shared by every query of the multi-search body
            val index = getObject {
                putString(
                    "index",
                    repository.appConfigurationProvider.getSettings().index
                )
            }

            this[0] = index
            this[1] = getObject {
                putInt("size", 5)
                putInt("from", 0)
                putObject("query", SearchQueryBuilder.getBoolFilter())
                putArray("sort", SearchQueryBuilder.getLatestSortArray())
            }

            this[2] = index
            this[3] = getObject {
                putInt("size", 12)
                putInt("from", 0)
                putObject("query", SearchQueryBuilder.getLatestSortB())
                putArray("sort", SearchQueryBuilder.getConditionNewArray())
            }

            this[4] = index
            this[5] = getObject {
                putInt("size", 12)
                putInt("from", 0)
                putObject("query", SearchQueryBuilder.getBoolClauseC())
                putArray("sort", SearchQueryBuilder.getLatestSortArrayB())
            }
        }

        // One element per line. The postfix ends the last line with a newline too, so every line
        // of the body is newline-terminated.
        val body = payload.joinToString(
            separator = "\n",
            postfix = "\n"
        ) { it.toString() }.toRequestBody("application/json".toMediaType())

        return repository.searchService.search(body)
    }
}
