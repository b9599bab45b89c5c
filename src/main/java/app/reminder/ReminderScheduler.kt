package app.reminder

import androidx.work.WorkManager

/** Holds the WorkManager that the snooze schedules its restart work on. */
class ReminderScheduler(val workManager: WorkManager)
