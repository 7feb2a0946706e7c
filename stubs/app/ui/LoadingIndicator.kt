// Stands in for the MoEngage in-app SDK's session data of a campaign request (its published
// packages were refused here), under the name InAppCampaignRequest imports; nothing here reads it.
package app.ui

class LoadingIndicator
