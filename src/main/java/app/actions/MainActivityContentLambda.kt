package app.actions

import androidx.compose.runtime.Composable
import app.theme.AppTheme
import com.optisuite.officepro.MainActivity

// Root content of the activity: the themed main screen, opened with the data of the launching intent.
internal fun mainActivityContent(activity: MainActivity): @Composable () -> Unit = {
    AppTheme {
        // A null intent and an intent without a URI both pass null here.
        MainScreen(activity.intent?.data)
    }
}
