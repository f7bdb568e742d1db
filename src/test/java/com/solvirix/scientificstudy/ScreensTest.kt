/*
 * Robolectric tests that walk the app's screens: the launcher splash leading to AuthActivity, the
 * login and owner buttons, school key entry, and the choice of base URL from the stored remote
 * config. Each screen is built with buildActivity, and navigation is checked by reading the next
 * started intent from the activity's shadow. One UserPreference reads and writes the same
 * preferences the app uses, so tests can seed and inspect its state.
 */
package com.solvirix.scientificstudy

import android.app.Activity
import android.os.Looper
import android.widget.*
import com.solvirix.scientificstudy.Base.Constants
import com.solvirix.scientificstudy.Login.activity.*
import com.solvirix.scientificstudy.Preference.UserPreference
import com.solvirix.scientificstudy.Utilities.SplashActivity
import java.time.Duration
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val userPref = UserPreference.getInstance(app)

    /**
     * Returns the next intent this activity started and removes it from the queue, or null if none
     * is left.
     */
    private fun Activity.next() = shadowOf(this).nextStartedActivity

    /**
     * Runs the splash screen first and reuses the intent it starts, so AuthActivity gets whatever
     * extras the splash supplies.
     */
    private fun openAuth() = buildActivity(AuthActivity::class.java, buildActivity(SplashActivity::class.java).setup().get().next()).setup().get()

    private fun baseUrlFor(schoolCode: String, config: String): String {
        userPref.schoolCode = schoolCode
        userPref.setRemoteConfigData(config)
        // Only create is run, because the test expects onCreate alone to set Constants.BASE_URL
        // from the stored code and config.
        buildActivity(SplashActivity::class.java).create()
        return Constants.BASE_URL
    }

    @Test
    fun launcherShowsNameThenOpensAuth() {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Finds the launcher activity from the manifest instead of naming a class, so the test
        // follows whatever is declared as the launcher.
        val splash = buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
        val text1 = splash.findViewById<TextView>(R.id.text1)!!
        assertEquals(app.getString(R.string.flavored_app_name), text1.text.toString())
        assertEquals(AuthActivity::class.java.name, splash.next().component!!.className)
        assertNotNull(userPref.getRemoteConfigData())
        // Advances the main looper by 2000 ms so the animation on text1 can finish; alpha and
        // scale are then expected to be 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertEquals(listOf(1f, 1f, 1f), listOf(text1.alpha, text1.scaleX, text1.scaleY))
    }

    @Test
    fun loggedInUserGetsSchoolEndpointElseDefault() {
        // Written directly because UserPreference only reads isLoggedIn; commit writes it
        // synchronously before the splash reads it.
        app.getSharedPreferences("user_pref", 0).edit().putBoolean("isLoggedIn", true).commit()
        val config = """{"default":"d","endpoints":[{"endpoint":"s","schools":["sufia"]}]}"""
        // Code "Sufia" is expected to match school "sufia" regardless of case, giving endpoint "s"
        // plus "/api/".
        assertEquals("s/api/", baseUrlFor("Sufia", config))
        assertEquals("d/api/", baseUrlFor("other", config))
        // Expects the same "d/api/" as the previous call, even though the default in the config is
        // now empty.
        assertEquals("d/api/", baseUrlFor("other", config.replace("\"d\"", "\"\"")))
    }

    @Test
    fun authShowsStartPageAndOwnerLabel() {
        val auth = openAuth()
        // Checks the background through the drawable resource id it was created from, which the
        // shadow records.
        assertEquals(R.drawable.start_page_bg, shadowOf(auth.binding.parent.background).createdFromResId)
        assertEquals("i am a school owner,\n i want to partner with you", auth.binding.btnOwner.text.toString())
    }

    @Test
    fun loginOpensKeyEntryWhichStoresKeyThenLogin() {
        val auth = openAuth()
        auth.binding.btnLogin.performClick()
        val intent = auth.next()
        assertEquals(EnterSchoolKeyActivity::class.java.name, intent.component!!.className)
        val enterKey = buildActivity(EnterSchoolKeyActivity::class.java, intent).setup().get()
        val edtSchoolKey = enterKey.findViewById<EditText>(R.id.edtSchoolKey)!!
        // A prefilled, locked field means the intent from AuthActivity carries schoolKey "sufia"
        // and isPaidApp true.
        assertEquals("sufia", edtSchoolKey.text.toString())
        assertFalse(edtSchoolKey.isEnabled)
        enterKey.findViewById<Button>(R.id.btnSubmit)!!.performClick()
        assertEquals(LoginActivity::class.java.name, enterKey.next().component!!.className)
        assertEquals("sufia", userPref.schoolCode)
        // Once a key is stored, the login button is expected to go straight to LoginActivity and
        // skip key entry.
        auth.binding.btnLogin.performClick()
        assertEquals(LoginActivity::class.java.name, auth.next().component!!.className)
    }

    @Test
    fun ownerButtonOpensSignUp() {
        val auth = openAuth()
        auth.binding.btnOwner.performClick()
        assertEquals(SignUpActivity::class.java.name, auth.next().component!!.className)
    }

    @Test
    fun keyEntryRefusesEmptyKey() {
        // Built with no extras, so the field starts empty and editable.
        val enterKey = buildActivity(EnterSchoolKeyActivity::class.java).setup().get()
        val edtSchoolKey = enterKey.findViewById<EditText>(R.id.edtSchoolKey)!!
        edtSchoolKey.setText(" ")
        enterKey.findViewById<Button>(R.id.btnSubmit)!!.performClick()
        assertNull(enterKey.next())
        // Robolectric gives each test a fresh application, so an empty code shows the rejected key
        // was not stored.
        assertEquals("", userPref.schoolCode)
        assertEquals(app.getString(R.string.school_key_error), edtSchoolKey.error)
    }
}
