package app.content

/** The sheet content slot under the name app/report reads. */
typealias ContentSlot = app.slot.ContentSlot
