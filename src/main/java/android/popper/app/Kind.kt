package android.popper.app

// Kinds switched on in EnumSwitchMaps and of DiagnosticsHelper entries.
enum class Kind { PRIMARY, SECONDARY, MESSAGE, DATA, ERROR }
