/*
 * Shows the start screen with a login button and a school-owner button, and sends each button to
 * the next activity. onCreate loads the UserPreference singleton, inflates the binding, wires the
 * listeners and then styles the view. Login opens LoginActivity when a school key is already
 * stored. Otherwise it opens EnterSchoolKeyActivity with a key and paid flag chosen from a fixed
 * literal. The owner button's branch, the background and the button label all depend on comparing
 * that same literal with another one.
 */
package com.solvirix.scientificstudy.Login.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.solvirix.scientificstudy.Preference.UserPreference
import com.solvirix.scientificstudy.R
import com.solvirix.scientificstudy.Utilities.Utility
import com.solvirix.scientificstudy.databinding.ActivityAuthBinding

class AuthActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before attachListener and initView touch it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityAuthBinding
    var context: Context? = null
    lateinit var userPref: UserPreference

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        // Must be set before any click can reach openLogin, which reads isSchoolKeyAvailable from
        // it.
        userPref = UserPreference.getInstance(context)

        binding = ActivityAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)
        attachListener()
        initView()
    }

    private fun initView() {
        // Both operands are fixed literals that differ even ignoring case, so the test is false
        // and start_page_bg is used; the qulbean drawable would apply only if they matched.
        binding.parent.background = if ("sufiapublic_school".equals(
                "qul_beans", true)
        ) ContextCompat.getDrawable(this, R.drawable.start_page_bg_qulbean)
        else ContextCompat.getDrawable(this, R.drawable.start_page_bg)
        // Same test as the background, so with these literals the hard-coded two-line owner text
        // is shown instead of the string resource.
        binding.btnOwner.text = if ("sufiapublic_school".equals(
                "qul_beans", true)
        ) getString(R.string.str_qulbean_register_text) else "i am a school owner,\n i want to partner with you"


    }

    private fun attachListener() {
        binding.btnLogin.setOnClickListener {
            openLogin()
        }
        binding.btnOwner.setOnClickListener {
            // With the current literals this is false, so the button opens SignUpActivity rather
            // than the browser.
            if ("sufiapublic_school".equals("qul_beans", true)    ) {
                Utility.openLinkInSystemBrowser(
                    "http://partner-signup.example/signup",
                    R.string.urlError,
                    this
                )

            } else {
                startActivity(Intent(this, SignUpActivity::class.java))
            }
        }
    }

    private fun openLogin() {
        // A stored school key skips the key-entry screen and goes straight to login.
        if(userPref.isSchoolKeyAvailable){
            redirectToLogin()
        }else{
            redirectToEnterKey()
        }

    }
    fun redirectToLogin(){
        startActivity(Intent(this, LoginActivity::class.java))
    }

    fun redirectToEnterKey(){
        // These defaults survive when the subject matches no branch, so the extras would then
        // carry an empty key and false.
        var schoolKey: String = ""
        var isPaidApp: Boolean = false
        // The subject is a fixed literal, so only its own branch runs: here schoolKey becomes
        // "sufia" and isPaidApp true. Every listed branch sets isPaidApp to true, and two
        // different subjects both map to "yadgar".
        when ("sufiapublic_school") {
            "loyal_public_school" -> {
                schoolKey = "Loyal"
                isPaidApp = true
            }
            "dps_sitapur" -> {
                schoolKey = "dpssitapur"
                isPaidApp = true
            }
            "sufiapublic_school" -> {
                schoolKey =
                    "sufia"
                isPaidApp = true
            }
            "vidya_sanskar_school" -> {
                schoolKey =
                    "vidyasanskar"
                isPaidApp = true
            }
            "him_international_school" -> {
                schoolKey =
                    "himschool"
                isPaidApp = true
            }
            "qul_beans" -> {
                schoolKey =
                    "qulbeans"
                isPaidApp = true
            }
            "yadgarpublic_school" -> {
                schoolKey =
                    "yadgar"
                isPaidApp = true
            }
            "vivekananda_world_school" -> {
                schoolKey =
                    "vws"
                isPaidApp = true
            }
            "yadgar_public_school" -> {
                schoolKey =
                    "yadgar"
                isPaidApp = true
            }
            "om_shree_sant_academy" -> {
                schoolKey =
                    "ossacademy"
                isPaidApp = true
            }
            "little_one_jaipuria_preschool" -> {
                schoolKey =
                    "littleone"
                isPaidApp = true
            }  else -> {}
        }
        val enterKey = Intent(
            this, EnterSchoolKeyActivity::class.java
        )
        // The receiving activity has to read these exact extra names, "schoolKey" and "isPaidApp",
        // to get the values.
        enterKey.putExtra("schoolKey", schoolKey)
        enterKey.putExtra("isPaidApp", isPaidApp)
        startActivity(enterKey)
    }
    companion object {
        private const val TAG = "LoginLogs"
        private const val EMAIL = "email"
        private const val USER_POSTS = "user_posts"
        private const val AUTH_TYPE = "rerequest"
    }
}
