package app.snooze

/** The snooze dialog as the settings click handler closes it. */
class SnoozeDialog(val onClose: () -> Unit)
