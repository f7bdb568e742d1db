// Stand-in for com.google.firebase:firebase-config, which no registry here serves. There is no
// server: fetchAndActivate activates the defaults read from the XML resource.
package com.google.firebase.remoteconfig

import android.app.ActivityThread
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, String>()
    private var activated: Map<String, String> = emptyMap()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings) {}

    fun setDefaultsAsync(resourceId: Int) {
        val parser = ActivityThread.currentApplication().resources.getXml(resourceId)
        var key = ""
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name) {
                "key" -> key = parser.nextText()
                "value" -> defaults[key] = parser.nextText()
            }
        }
    }

    /**
     * Activates only the XML defaults and returns a finished task with true; the real method
     * fetches server values first.
     */
    fun fetchAndActivate(): Task<Boolean> {
        activated = HashMap(defaults)
        return Tasks.forResult(true)
    }

    fun getString(key: String) = activated[key] ?: ""

    companion object {
        private val instance = FirebaseRemoteConfig()

        fun getInstance() = instance
    }
}
