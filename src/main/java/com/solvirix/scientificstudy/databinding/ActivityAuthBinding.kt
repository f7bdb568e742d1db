/*
 * View binding for the auth layout, built by inflate. The layout is inflated without a parent and
 * its two buttons are looked up by id. The same root LinearLayout fills both root and parent.
 */
package com.solvirix.scientificstudy.databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import com.solvirix.scientificstudy.R

class ActivityAuthBinding private constructor(
    val root: LinearLayout,
    val parent: LinearLayout,
    val btnLogin: Button,
    val btnOwner: Button
) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityAuthBinding {
            val root = inflater.inflate(R.layout.activity_auth, null) as LinearLayout
            // If either button id is missing from the layout, findViewById gives null and !!
            // throws.
            return ActivityAuthBinding(root, root, root.findViewById(R.id.btnLogin)!!, root.findViewById(R.id.btnOwner)!!)
        }
    }
}
