/*
 * Runs one of several deferred actions as a zero-argument function, picking the action by index
 * and casting subject and extra to that action's types, so a mismatched pair fails with
 * ClassCastException only when invoked. Indices 0 to 6 are UI callbacks for toggling a feature,
 * submitting feedback, opening the store listing, handling a license click, declining or agreeing
 * to terms, and reacting to annotated text, and they return Unit or the navigation result. Indices
 * 7 to 10 build serialization descriptors or a name-to-index map and return those values. Any
 * other index throws after its casts.
 */
package app.ui4

import analytics.event.PermissionEvent
import analytics.event.ProductType
import analytics.events.AgreeWithTermsClicked
import analytics.events.DisagreeWithTermsClicked
import analytics2.AnalyticsEvent2
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.analytics3.AnalyticsListener
import app.settings.ui.DispatchLambda
import app.feature.Feature
import app.flow.MathUtil
import app.licenses.LicensesActions
import app.model.ActionModel
import app.onboarding.TermsViewModel
import app.payload.EnumDescriptor
import app.payload.Payload
import app.tallavo.RateUsNavigationGraph
import app.rpc.ArrayConstants
import app.rpc.RpcDescriptorBuilder
import app.serialization.ObjectKinds
import app.serialization.PrimitiveKinds
import app.serialization.SerialDescriptor
import app.serialization.SerialKinds
import app.serialization.json.AlternativeNames
import app.serialization.json.JsonConfig
import app.serialization.names.putNameIndex
import app.serialization.names.validateNames
import app.time.TimeUtils
import kotlinx.coroutines.launch
import options.OptionsActions
import tordalin.RateUsFeedbackCollector

/**
 * subject and extra carry no fixed meaning; each branch of invoke gives them its own types.
 */
class ActionThunk(
    val subject: Any?,
    val index: Int,
    val extra: Any?
) : () -> Any {

    /**
     * Needed because the casts to Array<Enum<*>> and () -> Unit cannot be checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any =
        when (index) {
            0 -> {
                val feature = subject as Feature
                val actions = extra as OptionsActions
                // Passes a copy with the flag inverted, so a feature with enabled = true is sent
                // with enabled = false.
                actions.updateFeatureState(feature.copy(enabled = feature.enabled.not()))
                Unit
            }

            1 -> {
                val coordinator = extra as RateUsFeedbackCollector
                (subject as SoftwareKeyboardController?)?.hide()
                val viewModel = coordinator.viewModel
                // Launching in viewModelScope lets submission outlive this call and ties its
                // cancellation to the view model's lifetime.
                viewModel.viewModelScope.launch {
                    viewModel.submitFeedback()
                }
                Unit
            }

            2 -> {
                val navController = subject as NavController
                val context = extra as Context
                // runCatching swallows any failure to start the store activity, such as no app
                // handling the market scheme, so the navigation below still runs.
                context.runCatching {
                    context.startActivity(Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse("market://details?id=${context.packageName}")
                    })
                }
                navController.navigate(RateUsNavigationGraph)
            }

            3 -> {
                (subject as LicensesActions).handleGeneralLibraryClick(extra as ActionModel)
                Unit
            }

            4 -> {
                val analyticsListener = subject as AnalyticsListener
                val navController = extra as NavController
                // For declining, the winback permission event is sent before
                // DisagreeWithTermsClicked, and only then is the back stack popped.
                analyticsListener.onEvent(
                    PermissionEvent(
                        "Onboarding Opt In Winback Page",
                        ProductType.OptIn,
                        AnalyticsEvent2.TermsWinback,
                        false
                    )
                )
                analyticsListener.onEvent(
                    DisagreeWithTermsClicked
                )
                navController.popBackStack()
                Unit
            }

            5 -> {
                val analyticsListener = subject as AnalyticsListener
                val termsViewModel = extra as TermsViewModel
                // The agree path sends its events in the opposite order to the decline path: the
                // click event first, then the permission event.
                analyticsListener.onEvent(
                    AgreeWithTermsClicked
                )
                analyticsListener.onEvent(
                    PermissionEvent(
                        "Onboarding Opt In Winback Page",
                        ProductType.OptIn,
                        AnalyticsEvent2.TermsWinback,
                        false
                    )
                )
                // agree() is started in the view model's scope, so this call returns before
                // agreement completes.
                termsViewModel.viewModelScope.launch {
                    termsViewModel.agree()
                }
                Unit
            }

            6 -> {
                val annotatedText = subject as AnnotatedString
                val unit = extra as () -> Unit
                // Looks for any "disable" annotation over the whole text; the callback runs only
                // if at least one exists, so empty text never triggers it.
                if (annotatedText.getStringAnnotations("disable", 0, annotatedText.text.length)
                        .firstOrNull() != null
                ) unit.invoke()
                Unit
            }

            // Builds a primitive string descriptor with no element descriptors, named by subject.
            7 -> TimeUtils.buildDescriptor(
                subject as String,
                PrimitiveKinds.STRING,
                emptyArray<SerialDescriptor>(),
                RpcDescriptorBuilder(extra as ArrayConstants, 0)
            )

            8 -> {
                val enumValues = subject as Payload
                val serialName = extra as String
                // A cached descriptor is returned when present; otherwise a new one is built on
                // each call and is not stored here.
                enumValues.cachedDescriptor as SerialDescriptor? ?: run {
                    val values = enumValues.values as Array<Enum<*>>
                    EnumDescriptor(
                        serialName,
                        values.size
                    ).apply {
                        // Elements are added in the order of the values array, so an enum with
                        // three constants yields a descriptor of size 3 listing their names in
                        // that order.
                        values.forEach { addElement(it.name, false) }
                    }
                }
            }

            9 -> TimeUtils.buildDescriptor(
                subject as String,
                ObjectKinds.OBJECT,
                emptyArray<SerialDescriptor>(),
                DispatchLambda(10, extra as Payload)
            )

            // Maps names to element indices, using insertion order through LinkedHashMap.
            10 -> {
                val descriptor = subject as SerialDescriptor
                val json = extra as JsonConfig
                val map = LinkedHashMap<String, Int>()
                // Lowercasing applies only when case-insensitive enum decoding is on and the
                // descriptor is an enum.
                val lowercase = json.configuration.decodeEnumsCaseInsensitive &&
                    descriptor.kind == SerialKinds.ENUM
                validateNames(descriptor, json)
                for (index in 0 until descriptor.elementsCount) {
                    // An element's alternative names are used only when it has exactly one
                    // AlternativeNames annotation; none or several yield nothing.
                    descriptor.getElementAnnotations(index).filterIsInstance<AlternativeNames>().singleOrNull()
                        ?.names?.forEach {
                            val checkedTitle = if (lowercase) it.lowercase() else it
                            putNameIndex(map, descriptor, checkedTitle, index)
                        }
                    // The element's own name is added only in lowercase mode; for an enum element
                    // "Red" at index 0 with alternative name "R", the map would get "r" to 0 and
                    // "red" to 0.
                    val name2 = if (lowercase) descriptor.getElementName(index).lowercase() else null
                    if (name2 != null) putNameIndex(map, descriptor, name2, index)
                }
                // When no names were collected, the shared emptyMap() is returned instead of the
                // LinkedHashMap.
                if (map.isEmpty()) emptyMap<String, Int>() else map
            }

            else -> {
                // Every index outside 0 to 10 lands here, and this cast runs before the throw, so
                // a subject that is not a SerialDescriptor surfaces as ClassCastException.
                subject as SerialDescriptor
                MathUtil.checkValue(extra)
                // No naming strategy is ever supplied here, so building the names always fails
                throw NullPointerException("\$strategy")
            }
        }
}
