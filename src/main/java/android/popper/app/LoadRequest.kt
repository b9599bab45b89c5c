package android.popper.app

// The request handed to LoadCallback; ResultCallback reads its response code.
open class LoadRequest(@JvmField val responseCode: Int)
