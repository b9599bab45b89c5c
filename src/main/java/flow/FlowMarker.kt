package flow

/** A static that ThrottledAction2 reads (and drops) on its skip and error paths. */
object FlowMarker {
    @JvmField
    var value = 0
}
