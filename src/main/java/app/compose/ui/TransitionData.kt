/*
 * Holds optional fade, slide, size-change and scale settings, a hold flag and an effects map.
 */
package app.compose.ui

data class TransitionData(
    val fade: FadeData? = null,
    val slide: SlideData? = null,
    val changeSize: ChangeSizeData? = null,
    val scale: ScaleData? = null,
    val hold: Boolean = false,
    val effectsMap: Map<Any?, Any?> = emptyMap(),
)
