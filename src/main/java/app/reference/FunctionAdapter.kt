/*
 * Adapts one of 26 bound method references, chosen by caseIndex 0 through 25, to a single
 * one-argument function. The constructor describes the referenced method to BoundFunctionReference
 * through referenceOf. invoke switches on the same index, casts boundReceiver and the argument to
 * that case's types, and runs the case's body. The bodies cover key input and focus movement for
 * an embedded host view, permission and VPN flows, view-model state updates with launched tasks,
 * and field accessors. handleString and focusTransition hold bodies shared by several cases and
 * branch on caseIndex again, so the index given at construction must match the receiver's type
 * everywhere.
 */
package app.reference

import advancedsettings.AdvancedSettingsActions
import advancedsettings.UpdateFeatureStateTask
import analytics.SnoozeSelectedEvent
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.net.VpnService
import android.provider.Settings
import android.view.FocusFinder
import android.view.KeyCharacterMap
import android.view.View
import android.view.ViewGroup
import common.CommandLambda
import concurrency.Launches
import disclaimer.VpnDisclaimerResult
import editing.CommitTextCommand
import editing.EditorValue
import featuredomain.FeatureState
import feedback.FeedbackUiState
import tordalin.RateUsFeedbackViewModel as FeedbackViewModel
import focus.FocusDirectionValue
import focus.FocusRequest
import format.AlwaysTrue
import format.FieldAccessor
import format.FieldPredicate
import format.NamedValueField
import format.PropertyAccessor
import home.ApplySnoozeTask
import home.HomeActions
import jobs.ThrowableHandler
import keyinput.KeyEventWrapper
import launcher.ResultLauncher
import libraries.LibraryEntry
import licenses.LibraryActions
import licenses.ShowLicenseDialog
import links.LinkClickHandler
import logging.Logging
import navigation.PendingPermissionEvent
import node.NodeOwners
import app.permissions.PermissionCoordinator
import app.permissions.Permission
import platform.HostComposeView
import rating.RatingActions
import rating.RatingState
import rating.RatingTask
import app.rating.Rating
import registration.LauncherRequest
import results.LaunchResult
import runtime.BooleanBox
import runtime.BoundFunctionReference
import selection.FieldPreparedSelection
import snooze.SelectSnoozeTask
import app.snooze.SnoozeActions
import app.snooze.SnoozeResult
import snooze.SnoozeOption as SnoozeItem
import app.survey.events.VpnOffReason
import terms.TermsDialogResult
import text.TextRanges
import viewinterop.FocusInterop
import viewinterop.InteropFocusNode
import viewmodel.ViewModelScopes
import vpn.VpnPermissionHelper
import vpn.VpnPermissionStatus
import vpn.VpnPrepareResult
import vpnsurvey.SubmitReasonTask
import vpnsurvey.VpnSurveyActions
import webpage.WebLinkHandler

/**
 * Arity 1 is passed to BoundFunctionReference, and the owner, name and signature all come from
 * referenceOf, so the reflective description follows caseIndex. The receiver is what each case
 * later casts boundReceiver to, so a receiver of the wrong type fails with ClassCastException only
 * when invoke runs.
 */
class FunctionAdapter(val caseIndex: Int, receiver: Any?) :
    BoundFunctionReference(
        1,
        receiver,
        referenceOf(caseIndex).first,
        referenceOf(caseIndex).second,
        referenceOf(caseIndex).third,
        0
    ),
    Function1<Any?, Any?> {

    companion object {
        // Owner, name and JVM signature of the function each case refers to.
        private fun referenceOf(caseIndex: Int): Triple<Class<*>, String, String> = when (caseIndex) {
            // Indices 1 to 25 are listed. Index 0 and every unlisted index fall through to the
            // else branch, which describes the key-processing function that case 0 of invoke runs.
            1 -> Triple(
                HostComposeView::class.java, "registerOnEndApplyChangesListener",
                "registerOnEndApplyChangesListener(Lkotlin/jvm/functions/Function0;)V"
            )
            2 -> Triple(HostComposeView::class.java, "onMoveFocusInChildren", "onMoveFocusInChildren-3ESFkO8(I)Z")
            3 -> Triple(
                InteropFocusNode::class.java, "onEnter",
                "onEnter-3ESFkO8(I)Landroidx/compose/ui/focus/FocusRequester;"
            )
            4 -> Triple(
                InteropFocusNode::class.java, "onExit",
                "onExit-3ESFkO8(I)Landroidx/compose/ui/focus/FocusRequester;"
            )
            5 -> Triple(
                VpnPermissionHelper::class.java, "handleResult",
                "handleResult(Landroidx/activity/result/ActivityResult;)V"
            )
            6 -> Triple(
                AdvancedSettingsActions::class.java, "updateFeatureState",
                "updateFeatureState(Lcom/evbeno/features/advancedsettings/domain/FeatureState;)V"
            )
            7 -> Triple(
                HomeActions::class.java, "handleDisclaimerResult",
                "handleDisclaimerResult(Lcom/evbeno/features/home/ui/disclaimer/VpnDisclaimerResult;)V"
            )
            8 -> Triple(
                HomeActions::class.java, "handleTermsResult",
                "handleTermsResult(Lcom/evbeno/features/terms/ui/dialog/TermsDialogResult;)V"
            )
            9 -> Triple(
                HomeActions::class.java, "handleSnoozeResult",
                "handleSnoozeResult(Lcom/evbeno/features/snooze/ui/SnoozeResult;)V"
            )
            10 -> Triple(
                PermissionCoordinator::class.java, "request",
                "request(Lcom/evbeno/features/permission/domain/Permission;)V"
            )
            11 -> Triple(
                FeedbackViewModel::class.java, "changeFeedbackMessage",
                "changeFeedbackMessage(Ljava/lang/String;)V"
            )
            12 -> Triple(RatingActions::class.java, "handleRatingChange", "handleRatingChange-ABzVf90(I)V")
            13 -> Triple(LinkClickHandler::class.java, "handleUrlClick", "handleUrlClick(Ljava/lang/String;)V")
            14 -> Triple(
                LibraryActions::class.java, "handleGeneralLibraryClick",
                "handleGeneralLibraryClick(Lcom/mikepenz/aboutlibraries/entity/Library;)V"
            )
            15 -> Triple(
                SnoozeActions::class.java, "onSnoozeItemClick",
                "onSnoozeItemClick(Lcom/evbeno/features/snooze/data/SnoozeItem;)V"
            )
            16 -> Triple(WebLinkHandler::class.java, "handleUrlClick", "handleUrlClick(Ljava/lang/String;)V")
            17 -> Triple(
                VpnSurveyActions::class.java, "selectVpnOffAnswer",
                "selectVpnOffAnswer(Lcom/evbeno/features/vpnsurvey/domain/VpnOffReason;)V"
            )
            18 -> Triple(ThrowableHandler::class.java, "invoke", "invoke(Ljava/lang/Throwable;)V")
            19 -> Triple(
                FieldAccessor::class.java, "getterNotNull",
                "getterNotNull(Ljava/lang/Object;)Ljava/lang/Object;"
            )
            20 -> Triple(
                NamedValueField::class.java, "getStringValue",
                "getStringValue(Ljava/lang/Object;)Ljava/lang/String;"
            )
            21 -> Triple(FieldAccessor::class.java, "getter", "getter(Ljava/lang/Object;)Ljava/lang/Object;")
            22 -> Triple(FieldPredicate::class.java, "test", "test(Ljava/lang/Object;)Z")
            23 -> Triple(AlwaysTrue::class.java, "test", "test(Ljava/lang/Object;)Z")
            // Cases 19, 24 and 25 carry identical metadata here and identical bodies in invoke;
            // only the index differs.
            24 -> Triple(
                FieldAccessor::class.java, "getterNotNull",
                "getterNotNull(Ljava/lang/Object;)Ljava/lang/Object;"
            )
            25 -> Triple(
                FieldAccessor::class.java, "getterNotNull",
                "getterNotNull(Ljava/lang/Object;)Ljava/lang/Object;"
            )
            else -> Triple(KeyInputHandler::class.java, "process", "process-ZmokQxo(Landroid/view/KeyEvent;)Z")
        }
    }

    /**
     * Each branch returns its case's result: Boolean for key and focus search, FocusRequest for
     * cases 3 and 4, a value or String for the accessors, and Unit for event handlers. An argument
     * of the wrong type throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            // Turns a native key event into either a text commit or an editing command, and
            // returns true only when the event counts as consumed.
            0 -> {
                val receiver = boundReceiver as KeyInputHandler
                val keyEvent = (p1 as KeyEventWrapper).nativeEvent
                // Only events with action 0 whose unicode character is not an ISO control
                // character can produce typed text; all others reach the command path below with
                // commitCommand null.
                val commitCommand: CommitTextCommand?
                if (keyEvent.action == 0 && !Character.isISOControl(keyEvent.unicodeChar)) {
                    // A dead key is remembered and combined with the next typed character.
                    val combiner = receiver.deadKeyCombiner
                    val unicodeChar = keyEvent.unicodeChar
                    val codePoint: Int?
                    if ((KeyCharacterMap.COMBINING_ACCENT and unicodeChar) != 0) {
                        // A unicode char with the COMBINING_ACCENT bit set is a dead key. Its
                        // masked accent is stored and nothing is committed, so codePoint stays
                        // null and the event falls through to the command branch.
                        combiner.deadKeyCode = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                        codePoint = null
                    } else {
                        val deadKeyCode = combiner.deadKeyCode
                        if (deadKeyCode != null) {
                            combiner.deadKeyCode = null
                            // getDeadChar returns 0 when the accent and character don't combine,
                            // and then the plain character is committed and the accent dropped.
                            // Example: a stored acute accent followed by 'e' commits 'é'. The
                            // stored accent is cleared either way, so it affects one keystroke
                            // only.
                            codePoint = KeyCharacterMap.getDeadChar(deadKeyCode, unicodeChar)
                                .takeIf { it != 0 } ?: unicodeChar
                        } else {
                            codePoint = unicodeChar
                        }
                    }
                    commitCommand = codePoint?.let {
                        // appendCodePoint writes a supplementary code point as a surrogate pair,
                        // so the committed string can be two chars long.
                        CommitTextCommand(StringBuilder().appendCodePoint(it).toString(), 1)
                    }
                } else {
                    commitCommand = null
                }

                val imeForwardedKeys = receiver.selectionState
                val sendEventsDuringComposition = receiver.editable

                // A typed character is committed only while editable is true. When it is false the
                // event returns false, and no command mapping is tried for it.
                return@invoke if (commitCommand != null) {
                    if (sendEventsDuringComposition) {
                        // The commit is sent as a one-element command list, then cachedX on
                        // selectionState is cleared before reporting the event consumed.
                        receiver.sendCommands(listOf(commitCommand))
                        imeForwardedKeys.cachedX = null
                        true
                    } else {
                        false
                    }
                } else if (ResultLauncher.sameValue(androidx.compose.ui.input.key.a_2.b(keyEvent), 2)) {
                    val imeEvent = receiver.keyMapping.map(keyEvent)
                    if (imeEvent != null) {
                        // An event that comes from Enter is refused while editable is false, so
                        // this branch returns false for it.
                        val eventSent = (imeEvent.isFromEnter && !sendEventsDuringComposition)

                        if (!eventSent) {
                            // eatenState starts true and is handed to the command lambda, which
                            // may change it. Its final value is what this branch returns, so the
                            // lambda decides whether the key counts as consumed.
                            val eatenState = BooleanBox()
                            eatenState.value = true

                            val eat = CommandLambda(imeEvent, receiver, eatenState, 9)

                            val action = receiver.fieldState.layoutResult()
                            val value = receiver.value
                            // The command runs against a FieldPreparedSelection built from the
                            // current value, offset mapping, layout result and selectionState. Its
                            // text and selection afterwards are compared with the original value.
                            val command = FieldPreparedSelection(
                                value,
                                receiver.offsetMapping,
                                action,
                                imeForwardedKeys
                            )
                            eat.invoke(command)
                            // Publish a new value only when the command changed the text or the selection.
                            if (!TextRanges.same(command.selection, value.selection) || command.text != value.text) {
                                // Example: a command that only moves the cursor from 3 to 4 leaves
                                // the text equal but changes the selection, so a copy carrying the
                                // new selection is sent through onValueChange. A command that
                                // changes nothing sends no update.
                                val valueCopy = EditorValue.copyDefault(value, command.text, command.selection, 4)
                                receiver.onValueChange.invoke(valueCopy)
                            }

                            // The undo tracker is flagged after every mapped command, whether or
                            // not the value changed; a null tracker skips this.
                            receiver.undoTracker?.forceNextSnapshot = true

                            eatenState.value
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
            // Registers an end-of-apply listener at most once: a function already in the list, by
            // equals, is not added again.
            1 -> {
                val receiver = boundReceiver as HostComposeView
                val onSuccess = (p1 as () -> Unit)

                if (!receiver.endApplyChangesListeners.contains(onSuccess)) {
                    receiver.endApplyChangesListeners.add(onSuccess)
                }
                return@invoke Unit
            }
            2 -> {
                val receiver = boundReceiver as HostComposeView
                val focusDirection = (p1 as FocusDirectionValue).value
                // The two direction values tested against 7 and 8 get false at once. Any other
                // value is converted, and a null conversion throws IllegalStateException with
                // "Invalid focus direction".
                return@invoke if (!FocusDirectionValue.matches(focusDirection, 7) &&
                    !FocusDirectionValue.matches(focusDirection, 8)
                ) {
                    val direction = androidx.compose.ui.focus.a_2.L(focusDirection)
                        ?: error("Invalid focus direction")
                    val focusedRect = receiver.focusedBounds()?.let { androidx.compose.ui.graphics.a_2.v(it) }
                    // Without focused bounds the search starts from the view currently holding
                    // focus in the host, otherwise from that rectangle. A null FocusFinder result
                    // means no candidate, and the case returns false.
                    val next = if (focusedRect == null) {
                        FocusFinder.getInstance().findNextFocus(
                            receiver,
                            receiver.findFocus(),
                            direction
                        )
                    } else {
                        FocusFinder.getInstance().findNextFocusFromRect(
                            receiver,
                            focusedRect,
                            direction
                        )
                    }
                    next?.let { androidx.compose.ui.focus.a_2.G(it, direction, focusedRect) } ?: false
                } else {
                    false
                }
            }
            // Cases 3 and 4 share focusTransition, which picks entering or leaving behaviour from
            // caseIndex.
            3 -> {
                return@invoke this.focusTransition((p1 as FocusDirectionValue).value)
            }
            4 -> {
                return@invoke this.focusTransition((p1 as FocusDirectionValue).value)
            }
            5 -> {
                val receiver = boundReceiver as VpnPermissionHelper
                val activityResult = (p1 as LaunchResult)

                // Only RESULT_OK counts as granted; RESULT_CANCELED and every other code set
                // Denied.
                val resultStatus = when (activityResult.resultCode) {
                    Activity.RESULT_OK -> VpnPermissionStatus.Granted
                    else -> VpnPermissionStatus.Denied
                }
                receiver._vpnPermissionStatus.setValue(resultStatus)
                return@invoke Unit
            }
            6 -> {
                val receiver = boundReceiver as AdvancedSettingsActions
                val state = (p1 as FeatureState)
                val authDao = receiver.viewModel

                // The feature update runs as a task in the view model's scope; this handler
                // returns Unit right after the launch call.
                Launches.launch(
                    ViewModelScopes.scopeOf(authDao), null, null, UpdateFeatureStateTask(authDao, state, null), 3
                )
                return@invoke Unit
            }
            7 -> {
                val receiver = boundReceiver as HomeActions
                val event = (p1 as VpnDisclaimerResult)
                // A declined disclaimer does nothing. On acceptance the status is reset to Idle
                // and isRequesting set before the system is asked, so observers see a fresh
                // request.
                if (event.accepted) {
                    val permissionHelper = receiver.vpnPermissionHelper
                    val status = permissionHelper._vpnPermissionStatus
                    status.setValue(VpnPermissionStatus.Idle)
                    permissionHelper.isRequesting.setValue(true)
                    // VpnService.prepare returns null when the app is already prepared as the VPN,
                    // so Granted is set at once. Otherwise the returned consent intent is launched
                    // and PendingPermissionEvent is dispatched.
                    val intent = VpnService.prepare(permissionHelper.context)
                    val prepareResult = if (intent == null) {
                        status.setValue(VpnPermissionStatus.Granted)
                        VpnPrepareResult.Granted
                    } else {
                        permissionHelper.launcher.launch(intent)
                        VpnPrepareResult.Pending
                    }
                    if (prepareResult == VpnPrepareResult.Pending) {
                        receiver.events.dispatch(PendingPermissionEvent)
                    }
                }
                return@invoke Unit
            }
            8 -> {
                val receiver = boundReceiver as HomeActions
                val event = (p1 as TermsDialogResult)
                // Only an accepted terms dialog starts launchRequest.
                if (event.accepted) {
                    receiver.launchRequest()
                }
                return@invoke Unit
            }
            9 -> {
                val receiver = boundReceiver as HomeActions
                val event = (p1 as SnoozeResult)
                // Snooze is applied only on confirmation, as an ApplySnoozeTask in the receiver's
                // scope.
                if (event.confirmed) {
                    Launches.launch(
                        receiver.scope, null, null, ApplySnoozeTask(receiver, null), 3
                    )
                }
                return@invoke Unit
            }
            10 -> {
                val receiver = boundReceiver as PermissionCoordinator
                val permission = (p1 as Permission)

                when (permission) {
                    // The exemption is requested through the system battery-optimization screen
                    // for this package's URI. A null exemptionLauncher skips the launch without
                    // error.
                    Permission.Exemption -> {
                        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
                            data = Uri.parse("package:${receiver.packageName}")
                        }
                        receiver.exemptionLauncher?.launch(intent)
                    }
                    else -> {
                        val logger = Logging.forest
                        logger.tag("Permissions Coordinator")
                        logger.debug("Permission Requested ${permission}")

                        // Other permissions use the launcher registered for them, and no
                        // registration means nothing is launched. launch returns Unit, so the
                        // elvis fires only when the launcher is null, and then
                        // IllegalStateException is thrown.
                        val registration = receiver.registrations[permission]
                        if (registration != null) {
                            val request = registration as LauncherRequest
                            request.launcher?.launch(request.input)
                                ?: error("ActivityResultLauncher cannot be null")
                        }
                        logger.tag("Permissions Coordinator")
                        logger.debug("Permission Request Launched")
                    }
                }
                return@invoke Unit
            }
            11 -> {
                // Cases 11, 13 and 16 take a String and share handleString, which picks the
                // receiver by caseIndex.
                handleString(p1 as String)
                return@invoke Unit
            }
            12 -> {
                val rating = (p1 as Rating).value
                val receiver = boundReceiver as RatingActions
                val stateFlow = receiver.viewModel._state

                // Compare-and-set retry loop: the state is replaced by a fresh RatingState holding
                // only the new rating, retrying if another writer changed it between read and set.
                do {
                    val current = stateFlow.value
                } while (!stateFlow.compareAndSet(current, RatingState(rating)))
                // The task is launched only after _state already holds the new rating.
                Launches.launch(
                    receiver.scope,
                    null,
                    null,
                    RatingTask(rating, receiver, null),
                    3
                )
                return@invoke Unit
            }
            13 -> {
                handleString(p1 as String)
                return@invoke Unit
            }
            14 -> {
                val receiver = boundReceiver as LibraryActions
                // A null entry is ignored.
                val tracker = (p1 as LibraryEntry?)

                if (tracker != null) {
                    // Only the first license counts. Its content, with newlines turned into "<br
                    // />", only decides the route: "A\nB" becomes "A<br />B", which is not blank,
                    // so the dialog is shown with the whole entry.
                    val lowestAffiliate = tracker.licenses.firstOrNull()

                    val displayFormat = lowestAffiliate
                        ?.content
                        ?.replace("\n", "<br />")

                    if (displayFormat.isNullOrBlank()) {
                        // Missing or blank content falls back to the license URL. A null or blank
                        // URL does nothing, and any Throwable from opening it is caught and
                        // printed, so the click does not throw.
                        val affiliateUrl = lowestAffiliate?.url

                        if (!affiliateUrl.isNullOrBlank() && lowestAffiliate != null) {
                            lowestAffiliate.url?.let {
                                try {
                                    ResultLauncher.openUrl(receiver.context, it)
                                } catch (e: Throwable) {
                                    println("Failed to open url: $it")
                                }
                            }
                        }
                    } else {
                        receiver.router.dialogEvents.emit(ShowLicenseDialog(tracker))
                    }
                }
                return@invoke Unit
            }
            15 -> {
                val receiver = boundReceiver as SnoozeActions
                val segment = (p1 as SnoozeItem)

                val viewModel = receiver.viewModel
                // The selection is tracked before the task is launched, so the event is recorded
                // whatever the task later does.
                viewModel.analytics.track(SnoozeSelectedEvent(segment))
                Launches.launch(
                    ViewModelScopes.scopeOf(viewModel), null, null, SelectSnoozeTask(viewModel, segment, null), 3
                )
                return@invoke Unit
            }
            16 -> {
                handleString(p1 as String)
                return@invoke Unit
            }
            17 -> {
                val receiver = boundReceiver as VpnSurveyActions
                val reasons = (p1 as VpnOffReason)

                val dao = receiver.viewModel

                Launches.launch(
                    ViewModelScopes.scopeOf(dao), null, null, SubmitReasonTask(dao, reasons, null), 3
                )
                // The dialog is dismissed right after the submit launch call returns.
                receiver.dialogState.dismiss()
                return@invoke Unit
            }
            18 -> {
                val receiver = boundReceiver as ThrowableHandler
                receiver.invoke(p1 as Throwable)
                return@invoke Unit
            }
            19 -> {
                val receiver = boundReceiver as PropertyAccessor
                return@invoke receiver.getterNotNull(p1)
            }
            20 -> {
                val receiver = boundReceiver as NamedValueField
                val field = receiver.field
                // The value is read as a Number and shifted by minValue to index _names. Example:
                // minValue 1 with 12 names covers 1 to 12, so value 13 gives index 12, getOrNull
                // returns null, and the message string is returned instead of throwing. Values
                // below minValue give a negative index and the same message.
                val value: Int = ((field.accessor as PropertyAccessor).getterNotNull(p1) as Number).toInt()
                return@invoke (receiver._names.getOrNull(value - field.minValue)
                    ?: "The value ${value} of ${field.name} does not have a corresponding string representation")
            }
            21 -> {
                val receiver = boundReceiver as PropertyAccessor
                // Unlike cases 19, 24 and 25 this reads the property directly, so a null property
                // value comes back as null.
                return@invoke receiver.property.get(p1)
            }
            22 -> {
                val receiver = boundReceiver as FieldPredicate
                return@invoke receiver.test(p1)
            }
            23 -> {
                // Always true; the argument is ignored.
                return@invoke true
            }
            24 -> {
                val receiver = boundReceiver as PropertyAccessor
                return@invoke receiver.getterNotNull(p1)
            }
            else -> {
                val receiver = boundReceiver as PropertyAccessor
                return@invoke receiver.getterNotNull(p1)
            }
        }
    }

    /**
     * Case 11 updates the feedback message; 13 and every other index open the URL with the
     * receiver's context, as LinkClickHandler for 13 and WebLinkHandler otherwise, which invoke
     * reaches only for 16.
     */
    fun handleString(s: String) {
        when (caseIndex) {
            11 -> {
                val receiver = boundReceiver as FeedbackViewModel
                // Retry loop copying the current FeedbackUiState with the new message until
                // compareAndSet wins. The flag is true when the text exceeds 500 characters: 501
                // characters give true, exactly 500 give false.
                do {
                    val uiState = receiver._uiState
                    val value = uiState.value
                } while (!uiState.compareAndSet(
                        value,
                        FeedbackUiState.copyDefault(value as FeedbackUiState, s, s.length > 500, false, false, 25)
                    )
                )
            }
            13 -> {
                val receiver = boundReceiver as LinkClickHandler
                ResultLauncher.openUrl(receiver.context, s)
            }
            else -> {
                val receiver = boundReceiver as WebLinkHandler
                ResultLauncher.openUrl(receiver.context, s)
            }
        }
    }

    /**
     * Case 3 handles focus entering the embedded view, and any other index, reached as case 4,
     * handles focus leaving it; each returns DEFAULT or CANCEL.
     */
    fun focusTransition(focusDirection: Int): FocusRequest {
        when (caseIndex) {
            3 -> {
                val receiver = boundReceiver as InteropFocusNode
                val view = FocusInterop.viewOf(receiver)

                return if (view.isFocused || view.hasFocus()) {
                    // Nothing to do - already focused.
                    FocusRequest.DEFAULT
                } else {
                    // The owner is looked up twice: typed as HostComposeView for its focus owner
                    // and as View for the host.
                    val focusOwner = (NodeOwners.requireOwner(receiver) as HostComposeView).focusOwner
                    val host = NodeOwners.requireOwner(receiver) as View
                    // Try to move focus in the requested direction.
                    if (androidx.compose.ui.focus.a_2.G(
                            view,
                            androidx.compose.ui.focus.a_2.L(focusDirection),
                            FocusInterop.focusedRect(focusOwner, host, view)
                        )
                    ) {
                        // DEFAULT when the call reports success, CANCEL when it does not.
                        FocusRequest.DEFAULT
                    } else {
                        FocusRequest.CANCEL
                    }
                }
            }
            else -> {
                val receiver = boundReceiver as InteropFocusNode
                val view = FocusInterop.viewOf(receiver)

                // Only a view that holds focus needs handling; otherwise DEFAULT is returned.
                if (view.hasFocus()) {
                    val focusOwner = (NodeOwners.requireOwner(receiver) as HostComposeView).focusOwner
                    val host = NodeOwners.requireOwner(receiver) as View
                    if (view is ViewGroup) {
                        val previouslyFocusedRect = FocusInterop.focusedRect(focusOwner, host, view)
                        // A null direction conversion falls back to FOCUS_DOWN here instead of
                        // throwing as case 2 does.
                        val direction = androidx.compose.ui.focus.a_2.L(focusDirection) ?: View.FOCUS_DOWN
                        val lastFocused = receiver.lastFocusedView
                        // The search covers the whole host, starting from the last focused child
                        // when known and from the focused rectangle otherwise.
                        val next = if (lastFocused != null) {
                            FocusFinder.getInstance().findNextFocus(
                                host as ViewGroup,
                                lastFocused,
                                direction
                            )
                        } else {
                            FocusFinder.getInstance().findNextFocusFromRect(
                                host as ViewGroup,
                                previouslyFocusedRect,
                                direction
                            )
                        }
                        // A candidate inside the embedded view keeps focus there: it takes focus
                        // and CANCEL is returned. Otherwise the host must take focus, and check
                        // throws IllegalStateException if it refuses.
                        if (next != null && FocusInterop.contains(view, next)) {
                            next.requestFocus(direction, previouslyFocusedRect)
                            return FocusRequest.CANCEL
                        }
                        check(host.requestFocus()) { "host view did not take focus" }
                        return FocusRequest.DEFAULT
                    }

                    // If the view is not a ViewGroup, try the host view.
                    check(host.requestFocus()) { "host view did not take focus" }
                }

                return FocusRequest.DEFAULT
            }
        }
    }
}
