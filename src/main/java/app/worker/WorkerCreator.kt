package app.worker

/** What PoperWorkerFactory's map holds for each worker class: the slot that tells which worker to build. */
interface WorkerCreator
