package app.ui

import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.unit.Density

/**
 * Parent data for children of a radial layout.
 *
 * @property circleWidthFraction The distance from the center as a fraction of the circle width.
 * @property radialAngle The angle in degrees around the center.
 */
data class RadialLayoutData(
    val circleWidthFraction: Float,
    val radialAngle: Float,
) : ParentDataModifier {
    /**
     * Returns `this` as the parent data of the child.
     */
    override fun Density.modifyParentData(parentData: Any?): Any? = this@RadialLayoutData
}
