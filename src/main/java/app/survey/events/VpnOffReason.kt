package app.survey.events

/** The answers of the VPN-off survey, in the order the sheet lists them (user_survey_option_*). */
enum class VpnOffReason { BreaksSites, SlowDown, Battery, DontUnderstand, DontNeed, Other }
