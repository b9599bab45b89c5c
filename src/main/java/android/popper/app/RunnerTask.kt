package android.popper.app

// Runs a TaskRunner's request on the executor and reports to its callback.
class RunnerTask(@JvmField val runner: TaskRunner, @JvmField val callback: LoadCallback?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        TaskRunner.execute(runner, callback)
    }
}
