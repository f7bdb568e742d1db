/*
 * Wraps the private "user_pref" SharedPreferences file, which holds the login flag, the school
 * code, and the remote config JSON. The JSON is stored as text and parsed again with Gson on every
 * read. Each getInstance call builds a new wrapper, but all wrappers share one file, so a value
 * written through one is seen by the others.
 */
package com.solvirix.scientificstudy.Preference

import android.content.Context
import com.google.gson.Gson

class UserPreference private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("user_pref", Context.MODE_PRIVATE)

    val isLoggedIn
        get() = prefs.getBoolean("isLoggedIn", false)

    /**
     * Never null, because a missing value reads as an empty string.
     */
    var schoolCode: String
        get() = prefs.getString("schoolCode", "")!!
        set(value) = prefs.edit().putString("schoolCode", value).apply()

    val isSchoolKeyAvailable
        get() = schoolCode.isNotEmpty()

    fun setRemoteConfigData(json: String) = prefs.edit().putString("remoteConfigData", json).apply()

    /**
     * Gives null when no config has been stored yet.
     */
    fun getRemoteConfigData() = Gson().fromJson(prefs.getString("remoteConfigData", null), RemoteConfigData::class.java)

    companion object {
        fun getInstance(context: Context?) = UserPreference(context!!)
    }
}
