package android.popper.app

/** A list built by a [Refresher] and the position in it to start from. */
class SubscriptNodeRef(@JvmField val items: List<Any>, @JvmField val index: Int)
