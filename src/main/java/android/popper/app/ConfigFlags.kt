package android.popper.app

/** The list a [ProfileTask] builds: an empty set of flags to be filled by the profile. */
class ConfigFlags : ArrayList<Any>()
