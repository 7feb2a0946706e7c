// Stands in for the in-app SDK's handler of configuration changes (its published package is not
// served here): it rebuilds an in-app on screen when the screen rotates. The tree names only its
// type, as a log message's constructor takes it.
package app.inapp3

class ConfigurationChangeHandler
