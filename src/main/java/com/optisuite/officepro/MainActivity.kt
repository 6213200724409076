/*
 * When the activity is created, its Compose content becomes the tree that mainActivityContent
 * builds for this activity.
 */
package com.optisuite.officepro

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.actions.mainActivityContent

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = mainActivityContent(this))
    }
}
