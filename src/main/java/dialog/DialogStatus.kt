package dialog

/** Where the rating prompt stands. The code is what the DataStore keeps. */
enum class DialogStatus(val code: Int) {
    Pending(0),
    Available(1),
    Shown(2),
}
