/*
 * Bundles the About screen's click callbacks into one value; onUrlClick receives the clicked URL
 * string.
 */
package app.about

internal data class AboutActions(
    val onBackButtonClick: () -> Unit,
    val onTermsAndConditionsClick: () -> Unit,
    val onLicensesClick: () -> Unit,
    val onPrivacyPolicyClick: () -> Unit,
    val onSupportEmailClick: () -> Unit,
    val onUrlClick: (String) -> Unit,
)
