package terms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Navigation destination TermsDialogDestination. */
@Serializable
@SerialName("com.evbeno.features.terms.ui.dialog.TermsDialogDestination")
data object TermsDialogDestination
