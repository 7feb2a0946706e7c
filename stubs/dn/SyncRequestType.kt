// Stands in for the in-app SDK's kind of meta-sync request (its published package is not served
// here), under the name the in-app controller imports: IMMEDIATE syncs the campaigns' meta now;
// APP_OPEN shows the app-open campaigns (app.sdk.core.BackgroundTask's app-open job).
package dn

enum class SyncRequestType {
    IMMEDIATE,
    APP_OPEN,
}
