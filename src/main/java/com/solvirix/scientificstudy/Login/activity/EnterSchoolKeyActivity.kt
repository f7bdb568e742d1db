/*
 * Screen where the user enters a school key. The field is prefilled from the launching intent's
 * "schoolKey" extra and locked when "isPaidApp" is true. On submit, the trimmed key is saved to
 * UserPreference.schoolCode and LoginActivity is started. A blank key instead puts an error on the
 * field and saves nothing.
 */
package com.solvirix.scientificstudy.Login.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.solvirix.scientificstudy.Preference.UserPreference
import com.solvirix.scientificstudy.R

class EnterSchoolKeyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_school_key)
        val edtSchoolKey = findViewById<EditText>(R.id.edtSchoolKey)!!
        // With no "schoolKey" extra this gets null, and the field shows as empty.
        edtSchoolKey.setText(intent.getStringExtra("schoolKey"))
        // With no "isPaidApp" extra the default false keeps the field editable.
        edtSchoolKey.isEnabled = !intent.getBooleanExtra("isPaidApp", false)
        findViewById<Button>(R.id.btnSubmit)!!.setOnClickListener {
            // Trimming makes a key of only spaces count as empty, so " " is rejected.
            val schoolKey = edtSchoolKey.text.toString().trim()
            if (schoolKey.isEmpty()) {
                edtSchoolKey.error = getString(R.string.school_key_error)
            } else {
                UserPreference.getInstance(this).schoolCode = schoolKey
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }
    }
}
