package analytics2

import kotlinx.serialization.Serializable

/** Where an event comes from; [label] is the "Source" value sent with it. */
@Serializable
enum class EventFactory(@JvmField val label: String) {
    Home("Home"),
    OnboardingOptInPage("Opt In Page");

    companion object : EventCompanion
}
