package app.injected

/** The service component as the injected service sees it. */
interface Bootstrap
