package repository

/** The stored blocking reports. */
interface BlockReportRepository
