// shared-gap: data
package app.worker

/** What PoperWorkerFactory's map hands out for one worker class: a marker that selects the worker. */
interface WorkerCreator
