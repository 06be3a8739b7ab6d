/*
 * Activity that only sets the activity_demo layout as its content when created, holding no state
 * or further behavior.
 */
package com.valberen.koufueat.ui.activitykt

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.valberen.koufueat.R

class DemoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_demo)
    }
}
