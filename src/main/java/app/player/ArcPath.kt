/*
 * Moves a point from (x1, y1) to (x2, y2) across a progress range, either along a straight segment
 * or along a quarter ellipse at even speed along the curve. The constructor picks the straight
 * case for type 3 or when either offset is under 0.001. Otherwise it builds a 101-entry table that
 * maps a fraction of arc length to a fraction of the sweep angle. setProgress turns progress into
 * an angle and stores its sin and cos, which the tangent getters then read.
 */
package app.player

import java.util.Arrays

import app.cache.LookupCache
import app.math.MathUtils

class ArcPath(type: Int, rangeStart: Float, rangeEnd: Float, x1: Float, y1: Float, x2: Float, y2: Float) {
    var sin: Float = 0.0f
    var cos: Float = 0.0f
    val rangeStart: Float
    val rangeEnd: Float
    val x1: Float
    val y1: Float
    val x2: Float
    val y2: Float
    val reversed: Boolean
    val scale: Float
    val lookup: FloatArray
    val dirX: Float
    val dirY: Float
    val originX: Float
    val originY: Float
    val totalLength: Float
    val lengthScale: Float
    val linear: Boolean
    init {
        this.rangeStart = rangeStart
        this.rangeEnd = rangeEnd
        this.x1 = x1
        this.y1 = y1
        this.x2 = x2
        this.y2 = y2
        val dx0 = x2 - x1
        val dy0 = y2 - y1
        // Type 1 always runs reversed, type 4 only when dy0 > 0 and type 5 only when dy0 < 0;
        // other types never do.
        val inverted = (type == 1) ||
            (if (type == 4) dy0 > 0.0f else type == 5 && dy0 < 0.0f)
        reversed = inverted
        val range = rangeEnd - rangeStart
        scale = 1.0f / range
        // A near-zero offset on either axis gives no usable ellipse, so the path is a line.
        // Example: dx0 = 3, dy0 = 4 over a range of 2 gives totalLength 5, lengthScale 2.5 and
        // per-unit offsets 1.5 and 2.
        if ((3 == type) || (Math.abs(dx0) < 0.001f) || (Math.abs(dy0) < 0.001f)) {
            totalLength = Math.hypot(dy0.toDouble(), dx0.toDouble()).toFloat()
            lengthScale = totalLength * scale
            originX = dx0 / range
            originY = dy0 / range
            lookup = FloatArray(101)
            dirX = Float.NaN
            dirY = Float.NaN
            linear = true
        } else {
            val arcWidth = dx0 * (if (inverted) -1 else 1)
            val arcHeight = dy0 * (if (inverted) 1 else -1)
            dirX = arcWidth
            dirY = arcHeight
            originX = if (inverted) x2 else x1
            originY = if (inverted) y1 else y2
            lookup = FloatArray(101)
            val samples = LookupCache.samples()
            val count = samples.size
            val dx = dx0
            val dy = y1 - y2
            var sum = 0f
            var prevX = 0f
            var prevY = 0f
            // cumulative arc length over a quarter ellipse
            for (i in 0 until count) {
                // Sample i sits at i * 90 / (count - 1) degrees, so 91 samples are one degree
                // apart.
                val angle = Math.toRadians(
                    (i * 90.0) / (LookupCache.samples().size - 1)
                ).toFloat()
                val sx = Math.sin(angle.toDouble()).toFloat()
                val cy = Math.cos(angle.toDouble()).toFloat()
                val nx = sx * dx
                val ny = cy * dy
                if (i > 0) {
                    val segment = Math.hypot(
                        (nx - prevX).toDouble(),
                        (ny - prevY).toDouble()
                    ).toFloat()
                    sum += segment
                    LookupCache.samples()[i] = sum
                }
                prevX = nx
                prevY = ny
            }
            totalLength = sum
            val total = LookupCache.samples().size
            // Dividing by the total makes the last entry 1, giving the ascending table that
            // binarySearch needs.
            for (i in 0 until total) LookupCache.samples()[i] /= sum
            val table = lookup
            val tableSize = table.size
            val cdf = LookupCache.samples()
            val cdfSize = cdf.size
            // Entry i gets the angle fraction at which i/100 of the length is covered. Example:
            // with 91 samples, if 0.5 lies 30% of the way from cdf[44] to cdf[45], binarySearch
            // returns -46, so j = 44 and table[50] = 44.3 / 90.
            for (i in 0 until tableSize) {
                val t = i.toFloat() / (table.size - 1)
                val idx = Arrays.binarySearch(cdf, 0, cdfSize, t)
                table[i] = when {
                    idx >= 0 -> idx.toFloat() / (LookupCache.samples().size - 1)
                    // Any other negative idx means t lies between cdf[j] and cdf[j + 1], so the
                    // angle is interpolated linearly; -1 (below cdf[0]) yields 0.
                    idx != -1 -> {
                        val j = -idx - 2
                        (j + (t - LookupCache.samples()[j]) /
                            (LookupCache.samples()[j + 1] - LookupCache.samples()[j])) /
                            (LookupCache.samples().size - 1)
                    }
                    else -> 0f
                }
            }
            lengthScale = totalLength * scale
            linear = false
        }
    }

    /**
     * Scales the vector (dirX * cos, -dirY * sin) to length totalLength / range and flips it when
     * reversed; sin and cos come from the last setProgress, so call that first.
     */
    fun getTangentX(): Float {
        val x = dirX * cos
        val length = Math.hypot(x.toDouble(), (-dirY * sin).toDouble())
            .toFloat()
        val scale = this.lengthScale / length
        return (if (reversed) -x else x) * scale
    }

    fun getTangentY(): Float {
        val dirX = this.dirX * cos
        val dirY = -this.dirY * sin
        val length = Math.hypot(dirX.toDouble(), dirY.toDouble()).toFloat()
        val scale = this.lengthScale / length
        return if (reversed) -dirY * scale else dirY * scale
    }

    /**
     * The distance from rangeStart, or back from rangeEnd when reversed, becomes a 0..1 fraction
     * that is clamped at both ends.
     */
    fun setProgress(t: Float) {
        val k = if (reversed) rangeEnd - t else t - rangeStart
        val normalized = k * scale
        val eased = when {
            normalized <= 0.0f -> 0.0f
            normalized >= 1.0f -> 1.0f
            else -> {
                // normalized < 1 here, so index is at most 99 and index + 1 stays inside the 101
                // entries.
                val position = normalized * (lookup.size - 1)
                val index = position.toInt()
                val start = lookup[index]
                MathUtils.interpolate(lookup[index + 1], start, position - index, start)
            }
        }
        val angle = eased * 1.5707964f
        sin = Math.sin(angle.toDouble()).toFloat()
        cos = Math.cos(angle.toDouble()).toFloat()
    }

    companion object {
        @JvmField
        var samples: FloatArray? = null
    }
}
