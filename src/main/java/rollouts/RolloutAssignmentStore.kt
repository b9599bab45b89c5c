package rollouts

import android.util.Log
import java.util.Collections

class RolloutAssignmentStore {
  @JvmField val mutableAssignments: MutableList<RolloutAssignment>
  @JvmField var maxSize = 128

  constructor() {
    mutableAssignments = mutableListOf()
  }

  constructor(assignments: ArrayList<RolloutAssignment>) {
    mutableAssignments = assignments
    // With maxSize 0, replaceAssignments stores nothing from any non-empty list.
    maxSize = 0
  }

  /** Unmodifiable snapshot of the stored assignments. */
  @get:Synchronized
  val rolloutsState: List<RolloutAssignment>
    get() = Collections.unmodifiableList(ArrayList(mutableAssignments))

  /** Whether more entries are stored than [maxSize]. */
  fun isOverCapacity(): Boolean {
    return maxSize < mutableAssignments.size
  }

  /**
   * Shares the lock with the rolloutsState getter, so a snapshot is never taken between clear and
   * addAll.
   */
  @Synchronized
  fun replaceAssignments(assignmentList: List<RolloutAssignment>): Boolean {
    mutableAssignments.clear()

    // We've exceeded the max stored. Add maximum stored and notify user.
    return if (assignmentList.size > maxSize) {
      Log.w(
        "FirebaseCrashlytics",
        "Ignored 0 entries when adding rollout assignments. Maximum allowable: $maxSize",
        null
      )
      // Keeps only the first maxSize entries; for example, 200 given with maxSize 128 stores
      // indices 0 to 127.
      mutableAssignments.addAll(assignmentList.subList(0, maxSize))
    } else {
      mutableAssignments.addAll(assignmentList)
    }
  }
}
