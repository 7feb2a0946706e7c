/*
 * Bundles one crash record: a numeric id, its trace text, a time value and a string crash id.
 */
package crashreport

data class CrashData(val id: Int, val trace: String, val time: Long, val crashId: String)
