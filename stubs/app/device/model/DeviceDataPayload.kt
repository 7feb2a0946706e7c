// Stands in for the MoEngage core SDK's device-add payload (its published packages were refused
// here), under the name the in-app request wrapper (PayloadRequest) carries; nothing here reads it.
package app.device.model

class DeviceDataPayload
