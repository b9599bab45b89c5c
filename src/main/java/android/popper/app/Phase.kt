package android.popper.app

// Phases switched on in EnumSwitchMaps.
enum class Phase { INITIAL }
