package config

import appconfig.AppConfigRepository
import contracts.ConfigScheduler
import platform.WorkSchedulerImpl
import work.WorkScheduler

class ConfigWorkScheduler(
    workManager: WorkSchedulerImpl,
    val appConfigRepository: AppConfigRepository,
) : ConfigScheduler {
    /**
     * Stored as the WorkScheduler interface, even though an implementation is passed in.
     */
    val workManager: WorkScheduler = workManager
}
