/*
 * Pairs an instance's id with whether that instance is enabled.
 */
package app.model3

class InstanceInfo(
    val instanceId: String, val enabled: Boolean
)
