/*
 * Maps a fixed index to an EditorTool and passes it to onAction each time the object is invoked as
 * a no-argument lambda.
 */
package app.ui.screens


internal class ToolActionLambda(
    private val actionIndex: Int,
    private val onAction: (EditorTool) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Indexes outside 0..2, negatives included, all map to EditorTool.OCR.
        when (actionIndex) {
            0 -> onAction(EditorTool.SIGN)
            1 -> onAction(EditorTool.COMPRESS)
            2 -> onAction(EditorTool.MERGE)
            else -> onAction(EditorTool.OCR)
        }
    }
}
