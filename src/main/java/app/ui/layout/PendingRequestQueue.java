/*
 * Keeps pending requests, each holding a continuation, in a growable buffer that starts with room
 * for 16, and either cancels or resumes all of them at once.
 */
package app.ui.layout;

import app.collection.NodeBuffer;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.CancellableContinuation;

public final class PendingRequestQueue {
    public final NodeBuffer requests = new NodeBuffer(new PendingRequest[16]);

    public final void cancelAll(CancellationException cause) {
        NodeBuffer requests = this.requests;
        // Continuations are copied out first so that cancelling, which may change the buffer, does
        // not disturb the walk over it.
        CancellableContinuation[] continuations = new CancellableContinuation[requests.size];
        int length = continuations.length;

        int totalCount;
        for (totalCount = 0; totalCount < length; ++totalCount) {
            continuations[totalCount] = ((PendingRequest) requests.elements[totalCount]).continuation;
        }

        for (totalCount = 0; totalCount < length; ++totalCount) {
            continuations[totalCount].cancel(cause);
        }

        // Cancelling must have emptied the buffer; any request left behind makes this throw
        // IllegalStateException.
        if (!requests.isEmpty()) {
            throw new IllegalStateException("uncancelled requests present".toString());
        }
    }

    public final void resumeAll() {
        int index = 0;
        NodeBuffer requests = this.requests;
        // For an empty buffer last is -1 and nothing is resumed; with 3 requests last is 2, so
        // indices 0, 1 and 2 resume in order before the clear.
        int last = new IntRange(0, requests.size - 1, 1).getLast();

        if (last >= 0) {
            while (true) {
                Continuation continuation = ((PendingRequest) requests.elements[index]).continuation;
                continuation.resumeWith(Unit.INSTANCE);
                if (index == last) {
                    break;
                }
                index++;
            }
        }

        requests.clear();
    }
}
