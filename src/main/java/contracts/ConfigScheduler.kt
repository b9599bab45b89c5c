/*
 * Lets code in contracts refer to BlockingReportManager as ConfigScheduler.
 */
package contracts

typealias ConfigScheduler = reports.BlockingReportManager
