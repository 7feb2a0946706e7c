/*
 * Asks the search backend, in one multi-search request, how many documents match each of five
 * fixed filters, and returns the raw JSON response without reading it. Each call builds a list of
 * ten JSON objects, alternating an index header with a query body. It joins them into
 * newline-delimited text and passes that text to the service's multiSearch call. Every query sets
 * size to 0 and holds one named filter aggregation, so each response entry is expected to carry
 * only a count under that name.
 */
package app.search3

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.addJsonObject
import retrofit2.Response
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Only the service bundle is stored and no state is kept between calls, so each invocation builds
 * a fresh body and sends a new request.
 */
internal class AggregationSearch constructor(private val service: SearchFilters) {
    // Multi-search body: an index header line before each aggregation query, newline-delimited.
    suspend operator fun invoke(): Response<JsonObject> =

        buildList {
            // Each JsonObject is rendered by toString as compact single-line JSON, which is what
            // keeps one object per line after joining. The postfix newline ends the final query
            // line, since the multi-search format expects every line to be newline-terminated.
            add(
                buildJsonObject {
                    // The header names the index that the following query line runs against. The
                    // index name is read from the country configuration again for each of the five
                    // headers.
                    put("index", service.appConfigurationProvider.getCountryConfig().searchIndex())
                }
            )
            // Size 0 suppresses hit documents and leaves only the aggregation result. The filter
            // aggregation named Cars counts documents whose category.id term equals 2020.
            add(
                buildJsonObject {
                    put("size", 0)
                    putJsonObject("aggs") {
                        putJsonObject("Cars") {
                            putJsonObject("filter") {
                                putJsonObject("bool") {
                                    putJsonArray("filter") {
                                        addJsonObject {
                                            putJsonObject("term") {
                                                put("category.id", 2020)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            )
            add(
                buildJsonObject {
                    put("index", service.appConfigurationProvider.getCountryConfig().searchIndex())
                }
            )
            add(
                buildJsonObject {
                    put("size", 0)
                    putJsonObject("aggs") {
                        putJsonObject("motorbikes") {
                            putJsonObject("filter") {
                                putJsonObject("bool") {
                                    putJsonArray("filter") {
                                        addJsonObject {
                                            putJsonObject("term") {
                                                put("category.id", 20501)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            )
            add(
                buildJsonObject {
                    put("index", service.appConfigurationProvider.getCountryConfig().searchIndex())
                }
            )
            // Both term clauses inside the bool filter must match, so this count covers documents
            // with category.id 1020 and subCategory.id 1. The next query differs only in using
            // subCategory.id 0 and a different aggregation name.
            add(
                buildJsonObject {
                    put("size", 0)
                    putJsonObject("aggs") {
                        putJsonObject("realestate_for_sale") {
                            putJsonObject("filter") {
                                putJsonObject("bool") {
                                    putJsonArray("filter") {
                                        addJsonObject {
                                            putJsonObject("term") {
                                                put("category.id", 1020)
                                            }
                                        }
                                        addJsonObject {
                                            putJsonObject("term") {
                                                put("subCategory.id", 1)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            )
            add(
                buildJsonObject {
                    put("index", service.appConfigurationProvider.getCountryConfig().searchIndex())
                }
            )
            add(
                buildJsonObject {
                    put("size", 0)
                    putJsonObject("aggs") {
                        putJsonObject("realestate_for_rent") {
                            putJsonObject("filter") {
                                putJsonObject("bool") {
                                    putJsonArray("filter") {
                                        addJsonObject {
                                            putJsonObject("term") {
                                                put("category.id", 1020)
                                            }
                                        }
                                        addJsonObject {
                                            putJsonObject("term") {
                                                put("subCategory.id", 0)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            )
            // Header and query must stay in this order. Moving or dropping a header would make the
            // server read a query line as a header.
            add(
                buildJsonObject {
                    put("index", service.appConfigurationProvider.getCountryConfig().searchIndex())
                }
            )
            add(
                buildJsonObject {
                    put("size", 0)
                    putJsonObject("aggs") {
                        putJsonObject("electronics") {
                            putJsonObject("filter") {
                                putJsonObject("bool") {
                                    putJsonArray("filter") {
                                        addJsonObject {
                                            putJsonObject("term") {
                                                // Multi-search responses follow the order of the
                                                // queries, so the electronics count is expected in
                                                // the fifth entry. Reordering these pairs changes
                                                // which entry a reader must look at.
                                                put("category.id", 3020)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            )
        }.joinToString(
            separator = "\n",
            postfix = "\n"
        ).toRequestBody("application/json".toMediaType())
            .let { service.searchService.multiSearch(it) }
}
