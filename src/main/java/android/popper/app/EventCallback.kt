package android.popper.app

/** What a [Refresher] reports to. */
interface EventCallback
