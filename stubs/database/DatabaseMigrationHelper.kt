// Stands in for the MoEngage in-app SDK's database migration helper, under the name its log texts
// (inapp.internal.MigrationMessageSupplier) give it: its published packages were refused here; the
// texts read none of its members, so it carries none (nothing in the tree makes one).
package database

class DatabaseMigrationHelper
