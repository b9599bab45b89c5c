<<<<<<< HEAD
// shared-gap: data
package app.worker

/** What PoperWorkerFactory's map hands out for one worker class: a marker that selects the worker. */
=======
package app.worker

/** What PoperWorkerFactory's map holds for each worker class: the slot that tells which worker to build. */
>>>>>>> main
interface WorkerCreator
