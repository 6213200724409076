/*
 * Lists the tools that act on an open PDF, each pairing the Spanish label shown to the user with
 * its Material icon. The editor's initial tool and the home screen's tool callback carry these
 * values, and ConvertDocument falls back to TEXT when no tool was recorded. Reordering the entries
 * changes values() and ordinal for any code that iterates or indexes them.
 */
package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Compress
import androidx.compose.material.icons.filled.DocumentScanner
import androidx.compose.material.icons.filled.Draw
import androidx.compose.material.icons.filled.FormatColorFill
import androidx.compose.material.icons.filled.Highlight
import androidx.compose.material.icons.filled.MergeType
import androidx.compose.material.icons.filled.StickyNote2
import androidx.compose.material.icons.filled.TableChart
import androidx.compose.material.icons.filled.TextFields
import androidx.compose.ui.graphics.vector.ImageVector

/** A tool that works on an open PDF: the editor's tools and the home screen's quick tools. */
enum class EditorTool(val label: String, val icon: ImageVector) {
    SIGN("Firmar", Icons.Filled.Draw),
    TEXT("Texto", Icons.Filled.TextFields),
    ANNOTATE("Anotar", Icons.Filled.StickyNote2),
    TABLE("Tabla", Icons.Filled.TableChart),
    REDACT("Censurar", Icons.Filled.FormatColorFill),
    HIGHLIGHT("Resaltar", Icons.Filled.Highlight),
    COMPRESS("Comprimir", Icons.Filled.Compress),
    MERGE("Combinar", Icons.Filled.MergeType),
    OCR("OCR", Icons.Filled.DocumentScanner),
}
