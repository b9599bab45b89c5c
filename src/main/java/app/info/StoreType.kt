package app.info

/** The store the app is distributed through. */
enum class StoreType {
    PlayStore,
}
