package survey

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The survey invitation's "never show again": stores the dismissal, then closes the sheet. */
class SurveyActions(
    private val surveyRepository: SurveyRepository,
    private val scope: CoroutineScope,
    private val onClose: () -> Unit,
) {
    fun onNeverShowAgainClick() {
        scope.launch { surveyRepository.setSurveyDismissed() }
        onClose()
    }
}
