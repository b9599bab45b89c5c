package app.di

/** Whether the ads filter is offered: its settings row shows and the ad lists load. */
object ShowAdsSetting {
    @JvmStatic
    var enabled: Boolean = true
}
