package app.flow

import app.core.Bootstrap
import app.core.UserAnswer
import app.time.TimeProvider
import app.tracking.AnswerTracker
import app.tracking.ScoreRepository
import dialog.ConfigProvider

/**
 * Records either an action or a user answer. Kind 0 means caseId is an action string. Kind 1 means
 * it is a nullable UserAnswer.
 */
class TrackingCoroutine private constructor(
    private val kind: Int,
    private val caseId: Any?,
) {
    constructor(action: String) : this(0, action)
    constructor(answer: UserAnswer?) : this(1, answer)

    suspend operator fun invoke() {
        if (kind == 0) {
            trackAction(caseId as String)
            return
        }

        trackAnswer(caseId as UserAnswer?)
    }

    private suspend fun trackAction(action: String) {
        // Each cast throws ClassCastException if the component holds a different type in that
        // field.
        val component = Bootstrap.component
        val winbackCoordinator =
            WinbackCoordinator().also { coordinator ->
                coordinator.first = component.tintIds as ScoreRepository
                coordinator.second = component.buttonIds as TimeProvider
                coordinator.third = component.resourceIds as ConfigProvider
                coordinator.fourth = component.checkIds as WinbackCoordinator
                coordinator.fifth = component.spinnerIds as Logger
            }

        // When checkWinback fails, the action is not tracked at all, and only an info message is
        // logged, without the cause.
        if (winbackCoordinator.runWinbackCheck().isFailure) {
            Bootstrap.logger().info("Winback conditions are not met, skipping action tracking")
            return
        }

        val currentComponent = Bootstrap.component
        val actionHandler = ActionHandler(
            scoreRepository = currentComponent.tintIds as ScoreRepository,
            stateRepository = currentComponent.checkIds as WinbackCoordinator,
            configProvider = currentComponent.resourceIds as ConfigProvider
        )

        val result = actionHandler.handleAction(actionId = action)
        // Failures come back in the Result and are logged, not rethrown, so the caller never sees
        // them.
        result.exceptionOrNull()?.let { error ->
            Bootstrap.logger().error("Failed to track the action", error)
        }

        if (result.isSuccess) {
            Bootstrap.logger().info("Action tracked successfully")
        }
    }

    private suspend fun trackAnswer(answer: UserAnswer?) {
        val component = Bootstrap.component
        val answersTracker =
            AnswerTracker().also { tracker ->
                tracker.stateRepository = component.checkIds as WinbackCoordinator
                tracker.timeProvider = component.buttonIds as TimeProvider
            }

        // A null answer is handed to track unchanged.
        val result = answersTracker.track(answer = answer)
        result.exceptionOrNull()?.let { error ->
            Bootstrap.logger().error("Failed to track the user answer", error)
        }

        if (result.isSuccess) {
            Bootstrap.logger().info("User answer tracked successfully")
        }
    }
}
