package app.navigation

/** Marks a navigation route class (a destination of the app's graph). */
interface Destination
