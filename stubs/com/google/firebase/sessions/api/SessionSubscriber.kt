// Stand-in for the SessionSubscriber type of Firebase Sessions (not served here). The project only
// names it, as the subscriber slot of app/session/Dependency.kt, so it declares no members.
package com.google.firebase.sessions.api

interface SessionSubscriber
