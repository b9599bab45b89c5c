/*
 * Gives the snooze options local names; Disable appears as DisableOption.
 */
package app.snoozeoption

typealias FifteenMinutesOption = snooze.FifteenMinutesOption
typealias ThirtyMinutesOption = snooze.ThirtyMinutesOption
typealias HourOption = snooze.HourOption
typealias DisableOption = snooze.Disable
