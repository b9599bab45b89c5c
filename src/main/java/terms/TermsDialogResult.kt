package terms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The terms dialog's answer, handed back to Home. */
@Serializable
@SerialName("com.evbeno.features.terms.ui.dialog.TermsDialogResult")
data class TermsDialogResult(val agreed: Boolean = false) {
    /** Home's result handler reads the answer under this name. */
    val accepted: Boolean get() = agreed
}
