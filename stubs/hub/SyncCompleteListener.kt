// Stands in for the in-app SDK's listener of a finished campaign meta sync (its published package
// is not served here); the in-app controller hands it on to the sync.
package hub

interface SyncCompleteListener
