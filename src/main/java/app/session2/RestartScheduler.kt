/*
 * Exposes the reminder scheduler under this package's restart-scheduler name.
 */
package app.session2

typealias RestartScheduler = app.reminder.ReminderScheduler
