// Stands in for the push/in-app SDK's check for optional libraries (its published package is not
// served here): whether every named class can be loaded.
package utils

object ClassAvailabilityChecker {
    fun areClassesAvailable(classNames: Array<String>): Boolean = classNames.all {
        try {
            Class.forName(it)
            true
        } catch (e: Throwable) {
            false
        }
    }
}
