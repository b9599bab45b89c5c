// shared-gap: config contracts
package contracts

typealias ConfigScheduler = reports.BlockingReportManager
