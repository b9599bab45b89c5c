package android.popper.app

/** True while a tunnel is attached and its worker runs. */
object ReadyFlag {
    @Volatile
    @JvmField
    var ready: Boolean = false
}
