package app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

/**
 * Stateless header, kept as a single shared object, so every composition of the documents list
 * reuses this one instance.
 */
object DocumentsHeaderItem : Lambda<kotlin.Unit>(3), Function3<LazyItemScope, androidx.compose.runtime.Composer?, Int, kotlin.Unit> {
    override fun invoke(
        p1: LazyItemScope,
        p2: androidx.compose.runtime.Composer?,
        p3: Int
    ) {
        SectionLabel("Documentos")
        // Separates the section label from the first document item.
        Spacer(Modifier.height(10.dp))
    }
}
