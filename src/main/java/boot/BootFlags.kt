package boot

/** Start-up level read by ResultCallback when it is made. */
object BootFlags {
    @JvmField
    var level = 0
}
