/*
 * Builds one light and one dark Material 3 color scheme from shared private colors and wraps
 * content in MaterialTheme with one of them. Violet and cyan are primary and secondary in both
 * schemes, so only containers, backgrounds, surfaces, text colors and outlines differ. The
 * darkTheme flag picks the scheme and defaults to light.
 */
package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object AppTheme {
    private val lightBackground = Color(0xFFF6F3FF)
    private val darkBackground = Color(0xFF160C2E)
    private val darkSurface = Color(0xFF211544)
    private val accessibleViolet = Color(0xFF7C3AED)
    private val accessibleCyan = Color(0xFF06B6D4)
    private val lightCyan = Color(0xFFCFFAFE)

    /**
     * Roles not passed here, such as error, keep the lightColorScheme defaults.
     */
    private val lightColorScheme: ColorScheme =
        lightColorScheme(
            primary = accessibleViolet,
            onPrimary = Color.White,
            primaryContainer = Color(0xFFEDE9FE),
            secondary = accessibleCyan,
            onSecondary = Color.White,
            background = lightBackground,
            surface = Color.White,
            onSurface = Color(0xFF1E1040),
            onSurfaceVariant = Color(0xFF5B4A86),
            outline = Color(0xFFD8CCF0)
        )

    /**
     * This scheme alone sets error; other roles not passed keep the darkColorScheme defaults.
     */
    private val darkColorScheme: ColorScheme =
        darkColorScheme(
            primary = accessibleViolet,
            onPrimary = Color.White,
            primaryContainer = Color(0xFF5B21B6),
            secondary = accessibleCyan,
            onSecondary = Color.White,
            background = darkBackground,
            surface = darkSurface,
            onSurface = Color(0xFFF3EEFF),
            onSurfaceVariant = Color(0xFFC8BBE6),
            error = Color(0xFFFF6B6B),
            outline = Color(0xFF463763)
        )

    @Composable
    fun OptiProTheme(
        darkTheme: Boolean = false,
        content: @Composable () -> Unit
    ) {
        // A default Typography is built on each call, so only the color scheme changes with
        // darkTheme.
        MaterialTheme(
            colorScheme = if (darkTheme) darkColorScheme else lightColorScheme,
            typography = Typography(),
            content = content
        )
    }

    /**
     * Returns the primary color that both schemes share.
     */
    val seedColor: Color
        get() = accessibleViolet

    /** The secondary color, the same in both schemes. */
    val accentColor: Color
        get() = accessibleCyan

    /** `AppTheme { … }` applies the light scheme. */
    @Composable
    operator fun invoke(content: @Composable () -> Unit) = OptiProTheme(content = content)
}
