package android.popper.app

// The request handed to LoadCallback; ResultCallback reads its response code.
open class LoadRequest(@JvmField var responseCode: Int)
