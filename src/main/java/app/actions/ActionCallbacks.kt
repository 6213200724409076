package app.actions

import androidx.activity.result.ActivityResultLauncher

/** A picker launcher, whatever its input (MIME types, one MIME type, or none for the camera). */
typealias ActionCallbacks = ActivityResultLauncher<Any?>
