package app.actions

import androidx.activity.result.ActivityResultLauncher

/** A picker launcher, whatever its input (MIME types or one MIME type). */
typealias ActionCallbacks = ActivityResultLauncher<Any>
