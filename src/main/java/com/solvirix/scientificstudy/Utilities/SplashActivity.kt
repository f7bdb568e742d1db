/*
 * Shows a splash screen that fades and grows the app name while remote configuration is fetched.
 * For a logged-in user, onCreate first points Constants.BASE_URL at the stored endpoint for the
 * user's school. Only after that does it configure Firebase Remote Config and start a fetch. The
 * fetch result is handled by FetchWelcomeListener.
 */
package com.solvirix.scientificstudy.Utilities

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.solvirix.scientificstudy.Base.Constants
import com.solvirix.scientificstudy.Preference.UserPreference
import com.solvirix.scientificstudy.R
import java.util.Locale

class SplashActivity : AppCompatActivity() {
    private var spinner: ProgressBar? = null
    lateinit var txtAppName: TextView
    private lateinit var userPref: UserPreference
    var context: Context? = null

    var appName: String? = null

    /**
     * Assigned in remoteConfig() before fetchWelcome uses it, so that call order must hold.
     */
    private lateinit var remoteConfig: FirebaseRemoteConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_free)
        context = this
        userPref = UserPreference.getInstance(context)
        if (userPref.isLoggedIn) {
            // BASE_URL is touched only when stored config exists and has at least one endpoint
            // entry.
            if (userPref.getRemoteConfigData() != null && userPref.getRemoteConfigData().endpoints != null && userPref.getRemoteConfigData().endpoints.isNotEmpty()) {
                // Matching uses the lowercased school code, e.g. code "ABC" matches an entry whose
                // schools list holds "abc"; the first such entry wins.
                val endpoint_obj = userPref.getRemoteConfigData().endpoints.firstOrNull { it.schools.contains(userPref.schoolCode.lowercase(Locale.ROOT)) }
                if (endpoint_obj == null) {
                    // With no matching entry, the default host is used only if non-empty, e.g.
                    // default "H" gives BASE_URL "H/api/"; otherwise BASE_URL keeps its previous
                    // value.
                    if (userPref.getRemoteConfigData().`default`.length  > 0) {
                        Constants.BASE_URL =  userPref.getRemoteConfigData().`default` + "/api/"
                    }
                } else if (endpoint_obj.endpoint != null && endpoint_obj.endpoint.length > 0) {
                    Constants.BASE_URL =  endpoint_obj.endpoint + "/api/"
                }
            }
        }

        remoteConfig()
        txtAppName = findViewById<TextView>(R.id.text1) as TextView
        txtAppName.setText(R.string.flavored_app_name)
        txtAppName.alpha = 0f //Make the text invisible - you can use a value between 0 and 1.
        txtAppName.visibility = View.VISIBLE
        // Scale starts at 0, so the animation grows the text to full size while its alpha rises
        // from 0 to 1 over 2000 ms.
        txtAppName.scaleX = 0f
        txtAppName.scaleY = 0f
        txtAppName.animate().alpha(1.0f).scaleX(1f).scaleY(1f).setDuration(2000).start()

    }


    private fun remoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance()
        var configSettings = FirebaseRemoteConfigSettings.Builder().build()
        // Limits real network fetches to one per 3600 seconds; inside that window fetchAndActivate
        // serves cached values.
        configSettings = configSettings.toBuilder().setMinimumFetchIntervalInSeconds(3600).build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        // Values from this XML resource apply until a fetched config is activated.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        fetchWelcome()
    }

    private fun fetchWelcome() {
        // Passing the activity scopes the listener to it, so the listener is removed when the
        // activity stops.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this, FetchWelcomeListener(this))
    }


}
