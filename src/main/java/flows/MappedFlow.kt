package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * Flow operators of the terms screen, chosen by mode: 11 maps a TermsState to its answerGiven,
 * 12 passes on each true value as Unit.
 */
class MappedFlow(private val upstream: Flow<*>, private val mode: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            11 -> upstream.map { (it as app.onboarding.TermsState).answerGiven }
            else -> upstream.filter { it == true }.map { Unit }
        }.collect(collector)
    }
}
