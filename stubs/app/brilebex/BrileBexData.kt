// Stands in for the MoEngage campaigns SDK's click data (its published packages were refused here),
// under the name the request wrapper (PayloadRequest) carries and its sync-failure log line prints;
// nothing here reads its fields.
package app.brilebex

class BrileBexData
