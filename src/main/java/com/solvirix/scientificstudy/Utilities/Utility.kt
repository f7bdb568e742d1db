/*
 * Opens a URL in whichever app handles ACTION_VIEW. If no app can, the ActivityNotFoundException
 * is caught and the given string resource is shown as a short toast.
 */
package com.solvirix.scientificstudy.Utilities

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast

object Utility {
    fun openLinkInSystemBrowser(url: String, errorMessage: Int, activity: Activity) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
        }
    }
}
