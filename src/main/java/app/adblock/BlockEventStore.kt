package app.adblock

import database.BlockEventDao
import repository.BlockEventRepository

/**
 * This is just an empty placeholder abstraction for the underlying event storage that registry
 * events of blocked hosts.
 *
 * It encapsulates the exact dao dependency isolated from other data classes.
 */
class BlockEventStore(private val dao: BlockEventDao) : BlockEventRepository
