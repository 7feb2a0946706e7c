// Stands in for com.google.firebase:firebase-config's FirebaseRemoteConfigSettings, which is not
// served here: the fetch interval bears only on fetches from the server, which none reaches here.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor() {

    class Builder {
        fun setMinimumFetchIntervalInSeconds(duration: Long): Builder = this

        fun build(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings()
    }
}
