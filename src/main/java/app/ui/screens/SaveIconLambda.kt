package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

/**
 * Save icon content used by the Markdown screen.
 */
object SaveIconLambda : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
	public override fun invoke(firstParam: Any?, secondParam: Any?): Any? {
		return (secondParam as Number).toInt().let { int ->
			val c = firstParam as Composer
			// Drawing is skipped when the change flags allow it and the composer is skipping.
			if ((int and 0xb) == 2 && c.skipping) {
				c.skipToGroupEnd()
			} else {
				if (isTraceInProgress()) {
					traceEventStart(
						1227524301,
						int,
						-1,
						"com.optisuite.officepro.ui.screens.ComposableSingletons\$MarkdownScreenKt.lambda-7.<anonymous> (MarkdownScreen.kt:107)"
					)
				}
				// The icon has no content description, so accessibility services get no label for
				// it.
				Icon(imageVector = Icons.Default.Save, contentDescription = null, modifier = null, tint = 0L, c, 48, 12)
				if (isTraceInProgress()) {
					traceEventEnd()
				}
			}
			// Unit is returned on both the skipped and the drawn path.
			Unit
		}
	}
}
