/*
 * Adds a package to the receiver's whitelist repository, stamped with the current time.
 */
package app.whitelist

import app.database.WhitelistEntry
import com.evbeno.features.whitelist.ui.WhitelistReceiver

/**
 * Suspends until the repository's addEntry returns.
 */
internal suspend fun WhitelistReceiver.addToWhitelist(packageName: String) {
    whitelistRepository.addEntry(
        WhitelistEntry(
            packageName,
            System.currentTimeMillis(),
            -1L
        )
    )
}
