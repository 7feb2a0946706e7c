// Stands in for the push SDK's local repository (LocalRepositoryImpl; its published package is not
// served here). Type only: its log-text suppliers take it as their owner and read nothing of it.
package pushstorage

class LocalRepository
