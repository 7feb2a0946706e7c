// Stands in for com.google.firebase:firebase-config's FirebaseRemoteConfigSettings, which is not served here.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {

    class Builder {
        private var minimumFetchIntervalInSeconds = 43200L

        fun setMinimumFetchIntervalInSeconds(duration: Long): Builder {
            require(duration >= 0L) {
                "Minimum interval between fetches has to be a non-negative number. $duration is an invalid argument"
            }
            minimumFetchIntervalInSeconds = duration
            return this
        }

        fun build(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
