package about

/** Holds the text that the about dialog shows. */
class AboutDialogHost(val state: String)
