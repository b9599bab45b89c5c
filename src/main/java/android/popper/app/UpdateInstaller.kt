package android.popper.app

/** The callback an [UpdateScheduler] reports to; [kind] tells which job made it. */
class UpdateInstaller(@JvmField val contextHolder: ContextHolder, @JvmField val kind: Int) : EventCallback
