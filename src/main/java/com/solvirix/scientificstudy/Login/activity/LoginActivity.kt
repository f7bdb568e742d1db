/*
 * Empty login screen with no layout or behaviour of its own; other screens only start it.
 */
package com.solvirix.scientificstudy.Login.activity

import androidx.appcompat.app.AppCompatActivity

class LoginActivity : AppCompatActivity()
