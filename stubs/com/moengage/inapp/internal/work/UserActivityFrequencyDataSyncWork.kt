// Stands in for the MoEngage in-app SDK's background job that syncs the user's campaign frequency
// data (com.moengage.inapp.internal.work.UserActivityFrequencyDataSyncWork), whose artifact is not
// served. Type only: its job and log texts are the SDK's.
package com.moengage.inapp.internal.work

class UserActivityFrequencyDataSyncWork
