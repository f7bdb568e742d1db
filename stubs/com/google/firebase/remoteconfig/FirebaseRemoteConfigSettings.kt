// Stand-in for com.google.firebase:firebase-config's settings, which no registry here serves.
// With no server to fetch from, no setting has an effect.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings {
    fun toBuilder() = Builder()

    class Builder {
        // Ignores seconds, unlike the real builder.
        fun setMinimumFetchIntervalInSeconds(seconds: Long) = this

        fun build() = FirebaseRemoteConfigSettings()
    }
}
