package player

/** The activity component as YoutubePlayerActivity's injector sees it. */
interface YoutubePlayerActivityInjector
