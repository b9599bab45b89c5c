// shared-gap: analytics
package analytics2

import kotlinx.serialization.Serializable

/** Where the user came from to a screen (the "Source" of screen events). */
@Serializable
enum class EventFactory(@JvmField val label: String) {
    Home("Home"),
    OnboardingOptInPage("Opt In Page"),
}
