package app.core

/** The user's answer to the rating prompt. The code is what the DataStore keeps. */
enum class UserAnswer(val code: Int) {
    Positive(0),
    Negative(1),
    Dismissed(2),
}
