/*
 * Collector key whose equality and hash also include count, so an equal inherited key and curve
 * with a different count form a distinct key.
 */
package app.player

import app.util.HashUtils

class IndexedKey(value: Float?, curve: Curve) : BaseCollector(value, curve) {
    @JvmField var count: Int = 0
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is IndexedKey) return false
        return other.key == key && other.curve == curve && other.count == count
    }
    override fun hashCode(): Int {
        var result = (key?.hashCode() ?: 0) * 31
        result = HashUtils.combine(count, result, 31)
        result = result + curve.hashCode()
        return result
    }
}
