package app.model3

internal class InstanceInfo(
    val instanceId: String, val enabled: Boolean
)
