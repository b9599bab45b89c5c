/*
 * Records how a host is matched and which filters block it.
 */
package app.adblock

import filter.BlockFilter

data class BlockInfo(val isExact: Boolean, val features: Set<BlockFilter>){
    val primaryFeature: BlockFilter = features.minBy { it.ordinal }
}
