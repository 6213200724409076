package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.ComposeOutlines
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda

/**
 * Content of the share text button in the text tool screen: share icon, spacing and label.
 */
object ShareButtonLambda : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
	public override fun invoke(firstParam: Any?, secondParam: Any?, thirdParam: Any?): Any? = Unit.apply {
		val rowScope = firstParam as RowScope
		val c = secondParam as Composer
		val int = (thirdParam as Number).toInt()
		// This check uses a different mask from the two-argument lambdas because it also receives
		// a row scope. Drawing is skipped when the flags allow it and the composer is skipping.
		if ((int and 0x51) == 16 && c.skipping) {
			c.skipToGroupEnd()
		} else {
			if (isTraceInProgress()) {
				traceEventStart(
					553029742,
					int,
					-1,
					"com.optisuite.officepro.ui.screens.ComposableSingletons\$TextToolScreenKt.lambda-11.<anonymous> (TextToolScreen.kt:241)"
				)
			}
			// The content is laid out in the caller's row: a 16 dp icon, a 4-unit spacer, then the
			// label.
			Icon(imageVector = Icons.Default.Share, contentDescription = null, modifier = Modifier.size(16.dp), tint = 0L, c, 432, 8)
			ComposeOutlines.horizontalSpacer(4, Modifier, c, 6)
			// The label text is fixed. No other text setting is given a value here.
			Text(
				text = "Compartir",
				modifier = null,
				color = 0L,
				fontSize = 0L,
				fontStyle = null,
				fontWeight = null,
				fontFamily = null,
				letterSpacing = 0L,
				textDecoration = null,
				textAlign = null,
				lineHeight = 0L,
				overflow = 0,
				softWrap = false,
				maxLines = 0,
				minLines = 0,
				onTextLayout = null,
				style = null,
				c,
				6,
				0,
				131070
			)
			// The trace is ended only when tracing is active, matching the guarded start.
			if (isTraceInProgress()) {
				traceEventEnd()
			}
		}
	}
}
