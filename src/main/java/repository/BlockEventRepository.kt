package repository

/** The stored events of blocked hosts (BlockEventStore). */
interface BlockEventRepository
