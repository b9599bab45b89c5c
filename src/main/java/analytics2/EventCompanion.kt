package analytics2

/** The type of [EventFactory]'s companion, which serves the enum's serializer. */
interface EventCompanion
