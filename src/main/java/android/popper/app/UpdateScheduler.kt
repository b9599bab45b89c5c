/*
 * Supplies a Refresher with list data read from preferences. createList runs a PreferenceTask on
 * the shared executor, waits for its map, copies it into one StringKeyMap2 and wraps that as the
 * only list element. getLabel returns the key of the registry's current entry.
 */
package android.popper.app

class UpdateScheduler(@JvmField val contextHolder: ContextHolder) : Refresher(
    UpdateInstaller(contextHolder, 1),
    ContextHolder.getCallbacks(arrayOf<Any>(contextHolder).also { System.identityHashCode(contextHolder) })
) {
    public override fun createList(): SubscriptNodeRef {
        val emptyList: MutableList<Any> = ArrayList<Any>()
        val arrayMap = StringKeyMap2()
        val context = this.contextHolder.context
        val manager = SharedHolder.shared
        val phase = CacheManager.phase + 115
        CacheManager.errorCode = phase % 128
        val future = manager.executor.submit(PreferenceTask(manager, 1, context))
        @Suppress("UNCHECKED_CAST")
        val keyValuePairsFromPreferences = future.get() as HashMap<String, Any?>
        val step = CacheManager.phase + 49
        CacheManager.errorCode = step % 128
        arrayMap.putAll(keyValuePairsFromPreferences)
        emptyList.add(arrayMap)
        return SubscriptNodeRef(emptyList, 0)
    }

    public override fun getLabel(): String {
        return KeyProvider.registry.current().key()
    }
}
