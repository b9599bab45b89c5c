package app.flow

import android.accounts.Account
import async.AsyncHelpers
import auth.SignInConfig
import client.ClientConfig
import helpers.CommonUtils
import inject.CachedProvider
import inject.InstanceProvider
import prefs.PreferenceKey
import prefs.StoredPreferences
import rating.RateDialogStatus
import rating.RatingResponse
import rating.RatingState
import rating.WinbackRuleSpec
import rating.WinbackRules
import repository.RatingRepository
import scopes.ScopeSet
import settings.DefaultWinbackSettings
import storage.WallClock
import store.KeyValueStore
import wiring.DependencySource
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** Holder of loosely typed slots; each use interprets the slots in its own way. */
class WinbackCoordinator {
    var fifth: Any? = null
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null
    var fourth: Any? = null


    constructor() {}

    /**
     * Only code 6 presets a slot (fifth = SignInConfig.DEFAULT). Every other code leaves all five
     * slots null.
     */
    constructor(field: Int) {
        when(field) {
            6 -> fifth = SignInConfig.DEFAULT
            else -> {}
        }
    }

    constructor(first: InstanceProvider, second: DependencySource, third: CachedProvider, fourth: CachedProvider, fifth: DependencySource) {
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Every failure, including a failed check(), comes back as Result.failure instead of being
     * thrown. A dialog that was not shown yields success with nothing changed.
     */
    suspend fun runWinbackCheck(): Result<Unit> = runCatching {
        val settings = fourth as WinbackCoordinator
        val data = (settings.first as KeyValueStore).data()
        val state = CommonUtils.awaitFirst(MappedPreferencesFlow(data, settings, 0)) as RatingState
        if (state.status != RateDialogStatus.Shown) {
            (fifth as RatingLogger).log("Rate dialog is not shown, skipping win back check")
            return@runCatching
        }
        val response = state.response
        // Only a Dismissed or Negative response can lead to a winback.
        check(response != null && (response == RatingResponse.Dismissed || response == RatingResponse.Negative))
        third as DefaultWinbackSettings
        val rules = WinbackRules(listOf(WinbackRuleSpec()))
        val rule = rules.rule
        val stage = state.winbackCount
        rule as MultiFunction
        // The winback count selects the wait: 0 means immediately, 1 means 7 days (604,800,000
        // ms), 2 means 180 days, and 3 or more means never.
        val delay: Any = when (stage) {
            0 -> NoWinbackDelay
            1 -> WinbackAfter(7.toDuration(DurationUnit.DAYS))
            2 -> WinbackAfter(180.toDuration(DurationUnit.DAYS))
            else -> WinbackDisabled
        }
        val conditionsMet = when (delay) {
            NoWinbackDelay -> true
            WinbackDisabled -> false
            is WinbackAfter -> {
                second as WallClock
                // The elapsed time must strictly exceed the period. A stored timestamp that is
                // missing reads as 0, so every finite wait counts as passed.
                System.currentTimeMillis() - state.updatedAt > delay.period.inWholeMilliseconds
            }
            else -> throw NoWhenBranchMatchedException()
        }
        check(conditionsMet)
        (fifth as RatingLogger).log("Winback Conditions are met Resetting score and state")
        val repository = first as RatingRepository
        // The rating is reset first, and only then is the preference mutation applied.
        AsyncHelpers.edit(repository.store as KeyValueStore, ResetRatingAction(repository, null))
        val target = fourth as WinbackCoordinator
        AsyncHelpers.edit(target.first as KeyValueStore, ApplyPreferenceAction(target, PreferenceMutation(1), null))
    }

    fun createRequest(): ClientConfig {
        // Slot order is Account, scopes, two strings, sign-in config. Any slot may be null, but a
        // value of the wrong type throws ClassCastException.
        return ClientConfig(first as Account?, second as ScopeSet?, third as String?, fourth as String?, fifth as SignInConfig?)
    }

    companion object {
        @JvmStatic
        fun readState(coordinator: WinbackCoordinator, preferences: StoredPreferences): RatingState {
            // Keys live in fixed slots: second is status, fourth is response, fifth is count and
            // third is timestamp. A stored code with no matching entry throws
            // NoSuchElementException.
            val number = preferences.get(coordinator.second as PreferenceKey<*>) as Int?
            val status = if (number != null) {
                val intValue = number
                RateDialogStatus.entries.first { it.code == intValue }
            } else {
                null
            }
            val responseNumber = preferences.get(coordinator.fourth as PreferenceKey<*>) as Int?
            val response = if (responseNumber != null) {
                val intValue = responseNumber
                RatingResponse.entries.first { it.code == intValue }
            } else {
                null
            }
            val count = (preferences.get(coordinator.fifth as PreferenceKey<*>) as Int?) ?: 0
            val timestamp = (preferences.get(coordinator.third as PreferenceKey<*>) as Long?) ?: 0L
            // A missing status becomes Pending, a missing count 0 and a missing timestamp 0. A
            // missing response stays null.
            return RatingState(timestamp, status ?: RateDialogStatus.Pending, response, count)
        }
    }
}
