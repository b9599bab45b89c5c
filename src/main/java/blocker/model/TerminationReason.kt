package blocker.model

/** Why the ad blocker stopped; also the status that stopping leaves (state.AdBlockerStatus). */
enum class TerminationReason(val key: String) {
    Undefined("undefined"),
    AccessRevoked("access_revoked"),
    Stopped("stopped"),
    Snoozed("snoozed"),
}
