package android.popper.app

// Kinds switched on in EnumSwitchMaps.
enum class Kind { PRIMARY, SECONDARY }
