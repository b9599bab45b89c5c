package android.popper.app

/** Told by [ResultCallback] when a load has succeeded: resolve the profile again, then start over. */
interface ProfileStore {
    fun handleProfileResolution()

    fun reset()
}
