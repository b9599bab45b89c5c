package app.retry

/** How often a failed flow is collected again, and for which errors (null: any). */
class RetryPolicy(val retries: Int, val retryOn: ((Throwable) -> Boolean)?)
