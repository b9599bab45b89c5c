package rateus

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore
import app.core.Bootstrap
import app.core.RateUsComponent
import app.core.UserAnswer
import app.flow.TrackingCoroutine
import dialog.ConfigProvider
import dialog.DialogStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The rate-us module: it adds up the scores of tracked actions and makes the rating prompt
 * Available at the configured limit. Call [init] first.
 */
object PRateUs {
    /** The prompt's stored status; each value is logged. */
    val stateFlow: Flow<DialogStatus> by lazy {
        Bootstrap.component.stateRepository.state
            .map { it.dialogStatus }
            .onEach { Bootstrap.logger().info("Rate dialog status: $it") }
    }

    /** Tracks the action in the component's scope; failures are logged, not thrown. */
    fun trackAction(action: String) {
        Bootstrap.component.scope.launch { TrackingCoroutine(action)() }
    }

    /** Records the user's answer to the prompt, which marks it Shown; failures are logged. */
    fun trackAnswer(answer: UserAnswer?) {
        Bootstrap.component.scope.launch { TrackingCoroutine(answer)() }
    }
}

private val Context.rateUsStore by preferencesDataStore(name = "rate-us-store")

fun PRateUs.init(context: Context, configProvider: ConfigProvider) {
    Bootstrap.component = RateUsComponent(context.applicationContext.rateUsStore, configProvider)
}
