// Stands in for the MoEngage in-app SDK's request device info (its published packages were refused
// here), under the name the in-app campaign and meta requests carry; nothing here reads it.
package app.model3

class DeviceInfo
