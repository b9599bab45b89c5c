/*
 * Runs one tracking job, either recording an action id or recording a user answer, depending on
 * which public constructor was used. invoke dispatches on kind. The action path first runs a
 * winback check and builds an ActionHandler only if that check succeeds. The answer path goes
 * straight to AnswerTracker. Both paths read their dependencies from Bootstrap.component and
 * report Result failures through the logger instead of throwing them.
 */
package app.flow

import app.core.Bootstrap
import app.core.UserAnswer
import app.tracking.AnswerTracker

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
        val component = Bootstrap.component
        val winbackCoordinator =
            WinbackCoordinator().also { coordinator ->
                coordinator.first = component.scoreRepository
                coordinator.second = component.timeProvider
                coordinator.third = component.configProvider
                coordinator.fourth = component.stateRepository
                coordinator.fifth = component.logger
            }

        // A failed winback check ends the action path before any ActionHandler is created, so
        // nothing is recorded.
        if (winbackCoordinator.runWinbackCheck().isFailure) {
            Bootstrap.logger().info("Winback conditions are not met, skipping action tracking")
            return
        }

        val currentComponent = Bootstrap.component
        val actionHandler = ActionHandler(
            scoreRepository = currentComponent.scoreRepository,
            stateRepository = currentComponent.stateRepository,
            configProvider = currentComponent.configProvider
        )

        val result = actionHandler.handleAction(actionId = action)
        // A Result is either success or failure, so exactly one of the two log calls runs.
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
                tracker.stateRepository = component.stateRepository
                tracker.timeProvider = component.timeProvider
            }

        // The answer is passed on unchanged, even when it is null.
        val result = answersTracker.track(answer = answer)
        result.exceptionOrNull()?.let { error ->
            Bootstrap.logger().error("Failed to track the user answer", error)
        }

        if (result.isSuccess) {
            Bootstrap.logger().info("User answer tracked successfully")
        }
    }
}
