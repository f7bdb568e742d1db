/*
 * Completion callback for a remote config fetch. On success it copies the activated "endpoints"
 * string into UserPreference. Then it opens AuthActivity and closes the current screen, whether or
 * not the fetch worked. A failed fetch leaves any config stored earlier in place.
 */
package com.solvirix.scientificstudy.Utilities

import android.app.Activity
import android.content.Intent
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.solvirix.scientificstudy.Login.activity.AuthActivity
import com.solvirix.scientificstudy.Preference.UserPreference

class FetchWelcomeListener(private val activity: Activity) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            UserPreference.getInstance(activity).setRemoteConfigData(FirebaseRemoteConfig.getInstance().getString("endpoints"))
        }
        // This sits outside the if, so navigation also happens when the fetch fails.
        activity.startActivity(Intent(activity, AuthActivity::class.java))
        activity.finish()
    }
}
