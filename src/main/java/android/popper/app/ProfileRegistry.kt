package android.popper.app

/** Holds the profile now in use; [ProfileTask] labels its list with it. */
class ProfileRegistry(@Volatile private var active: Profile) {
    fun current(): Profile = active

    class Profile(private val label: String) {
        fun label(): String = label
    }

    companion object {
        @JvmField
        val shared = ProfileRegistry(Profile("default"))
    }
}
