package repository

/** The stored events of blocked hosts. */
interface BlockEventRepository
