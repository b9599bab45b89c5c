package app.licenses

import com.mikepenz.aboutlibraries.Libs

/** The licenses screen's libraries; null until they are loaded. */
data class LicensesState(val libraries: Libs?)
