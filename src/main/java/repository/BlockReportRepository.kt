// shared-gap: repository interfaces
package repository

/** The stored blocking reports. */
interface BlockReportRepository
