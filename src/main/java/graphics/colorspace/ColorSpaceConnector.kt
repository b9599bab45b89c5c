/*
 * Builds one combined 3x3 matrix once, in init. The source's linear RGB goes to XYZ, with
 * white-point adaptation when needed, and then to the destination's linear RGB. convert() then
 * runs each color through three steps: the source transfer, this matrix, and the destination's
 * inverse transfer.
 */
package graphics.colorspace

import androidx.compose.ui.graphics.a_2
import color.ColorUtils
import java.util.Arrays
import platform.FragmentOperation

/**
 * Converts colors between two RGB color spaces through a single 3x3 matrix.
 * When the white points differ, both sides are first adapted to the reference
 * illuminant with the Bradford matrix.
 */
internal class ColorSpaceConnector(
    source: ColorSpace,
    destination: ColorSpace,
    intent: Int,
) : CipherUtils(destination, source, destination, null) {
    val source: ColorSpace = source
    val destination: ColorSpace = destination

    /**
     * Stored column-major, as convert() reads it. For the identity matrix [1,0,0,0,1,0,0,0,1] and
     * linear values (0.5, 0.2, 0.1), connectedR is 0.5*1 + 0.2*0 + 0.1*0 = 0.5.
     */
    val matrix: FloatArray

    init {
        val dstWhitePoint = destination.whitePoint
        val srcWhitePoint = source.whitePoint
        var srcTransform: FloatArray
        var dstTransform: FloatArray
        // With equal white points, no adaptation is needed, and the plain toXyz and fromXyz
        // matrices are connected directly.
        if (FragmentOperation.sameWhitePoint(srcWhitePoint, dstWhitePoint)) {
            srcTransform = source.toXyz
            dstTransform = destination.fromXyz
        } else {
            val srcToDstAdapt = ChromaticAdaptation.bradford.matrix
            srcTransform = source.toXyz
            val srcWhiteXyz = srcWhitePoint.xyz()
            val dstWhiteXyz = dstWhitePoint.xyz()
            // The source side is adapted to the reference illuminant only when its own white point
            // differs from that illuminant.
            if (!FragmentOperation.sameWhitePoint(srcWhitePoint, AnalyticsEventType.illuminant)) {
                val illuminantXyz = AnalyticsEventType.illuminantXyz
                srcTransform = FragmentOperation.multiply(
                    FragmentOperation.adapt(
                        srcToDstAdapt, srcWhiteXyz,
                        Arrays.copyOf(illuminantXyz, 3),
                    ),
                    srcTransform,
                )
            }
            dstTransform = destination.fromXyz
            if (!FragmentOperation.sameWhitePoint(dstWhitePoint, AnalyticsEventType.illuminant)) {
                val illuminantXyz = AnalyticsEventType.illuminantXyz
                // The destination's toXyz is adapted to the illuminant and then inverted. This
                // gives an adapted fromXyz that undoes the same adaptation.
                dstTransform = FragmentOperation.invert(
                    FragmentOperation.multiply(
                        FragmentOperation.adapt(
                            srcToDstAdapt, dstWhiteXyz,
                            Arrays.copyOf(illuminantXyz, 3),
                        ),
                        destination.toXyz,
                    ),
                )
            }
            // Intent 3 also scales by the ratio of the source and destination white points
            if (intent == 3) {
                // This scales the rows of srcTransform component by component. For example, source
                // white X = 0.95 with destination white X = 0.96 multiplies the X row by about
                // 0.99.
                srcTransform = FragmentOperation.multiplyDiagonal(
                    floatArrayOf(
                        srcWhiteXyz[0] / dstWhiteXyz[0],
                        srcWhiteXyz[1] / dstWhiteXyz[1],
                        srcWhiteXyz[2] / dstWhiteXyz[2],
                    ),
                    srcTransform,
                )
            }
        }
        // The order matters: srcTransform is applied first, then dstTransform. Swapping the
        // operands would give a different matrix.
        matrix = FragmentOperation.multiply(dstTransform, srcTransform)
    }

    override fun convert(v: Long): Long {
        val r = ColorUtils.red(v)
        val g = ColorUtils.green(v)
        val b = ColorUtils.blue(v)
        val a = ColorUtils.alpha(v)

        // Linearize
        val r2 = source.transfer.eval(r.toDouble()).toFloat()
        val g2 = source.transfer.eval(g.toDouble()).toFloat()
        val b2 = source.transfer.eval(b.toDouble()).toFloat()

        // Connect
        val connectedR = r2 * matrix[0] + g2 * matrix[3] + b2 * matrix[6]
        val connectedG = r2 * matrix[1] + g2 * matrix[4] + b2 * matrix[7]
        val connectedB = r2 * matrix[2] + g2 * matrix[5] + b2 * matrix[8]

        // Apply OETF
        val r1 = destination.inverseTransfer.eval(connectedR.toDouble()).toFloat()
        val g1 = destination.inverseTransfer.eval(connectedG.toDouble()).toFloat()
        val b1 = destination.inverseTransfer.eval(connectedB.toDouble()).toFloat()

        // Alpha passes through unchanged, skipping both transfers and the matrix.
        return a_2.b(r1, g1, b1, a, destination)
    }

}
