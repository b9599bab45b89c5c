package blocker.model

/** Why the ad blocker stopped; also the status that stopping leaves (state.AdBlockerStatus). */
enum class TerminationReason {
    Undefined,
    AccessRevoked,
    Stopped,
    Snoozed,
}
