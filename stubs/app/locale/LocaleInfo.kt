// Stands in for the MoEngage in-app SDK's request locale (its published packages were refused here),
// under the name the in-app campaign request (InAppCampaignRequest) carries; nothing here reads it.
package app.locale

class LocaleInfo
