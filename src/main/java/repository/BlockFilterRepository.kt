package repository

import app.adblock.BlockInfo
import kotlinx.coroutines.flow.StateFlow

/** The filter lists: each listed host or domain with its BlockInfo (FilterListLoader). */
interface BlockFilterRepository {
    val filters: StateFlow<Map<String, BlockInfo>>
}
