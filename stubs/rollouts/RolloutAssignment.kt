// Stand-in for Crashlytics' rollout assignment (firebase-crashlytics, not served here), under the
// name rollouts.RolloutAssignmentStore gives it: the store only keeps these in its list and reads
// no member of them.
package rollouts

class RolloutAssignment
