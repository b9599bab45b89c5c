package android.popper.app

/** Keys of the values kept for a job. */
object PreferenceKeys {
    /**
     * The key of the next-run time of the job named args[0]. AppSettings adds its own (hidden) prefix to every
     * key it stores; nothing is added here, so the job's name is given back.
     */
    @JvmStatic
    fun nextRunKey(args: Array<Any?>): String = args[0] as String
}
