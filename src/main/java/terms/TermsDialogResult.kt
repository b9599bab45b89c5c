package terms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** What the terms dialog hands back to the screen that opened it (via UiHelper.setResult). */
@Serializable
@SerialName("com.evbeno.features.terms.ui.dialog.TermsDialogResult")
data class TermsDialogResult(val agreed: Boolean)
