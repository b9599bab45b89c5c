/*
 * Holds one immutable event with a name, a u_2 parameter set, an origin and a timestamp in
 * milliseconds, and makes it Parcelable through CREATOR and writeToParcel.
 */
package app.analytics2;

import android.os.Parcel;
import android.os.Parcelable;

import app.analytics2.u_2;
import app.analytics2.w_2;

/*
 * A named event with its parameters, origin and timestamp.
 */
public final class UserEvent extends c8.a_2 {
    /**
     * Unmarshals events for the Parcelable machinery, built with the argument 1.
     */
    public static final Parcelable.Creator<UserEvent> CREATOR = new w_2(1);
    public final String name;
    public final u_2 params;
    public final String origin;
    public final long timestampMs;

    public UserEvent(String name, u_2 params, String origin, long timestampMs) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestampMs = timestampMs;
    }

    /**
     * Shares the source's params reference, so only the timestamp differs between the two events.
     */
    public UserEvent(UserEvent userEvent, long timestampMs) {
        b5.m0.s(userEvent);
        this.name = userEvent.name;
        this.params = userEvent.params;
        this.origin = userEvent.origin;
        this.timestampMs = timestampMs;
    }

    @Override
    public final String toString() {
        // String.valueOf prints "null" when params is null rather than throwing.
        String string = String.valueOf(this.params);
        return "origin=" + this.origin + ",name=" + this.name + ",params=" + string;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header value from T0 must be passed to U0 at the end, so every field write stays
        // between those two calls.
        int header = ga.u1_2.T0(parcel, 20293);
        ga.u1_2.O0(parcel, 2, this.name);
        ga.u1_2.N0(parcel, 3, this.params, flags);
        ga.u1_2.O0(parcel, 4, this.origin);
        // Field 5 is announced with size 8 because writeLong then writes the 8 bytes of a long
        // directly.
        ga.u1_2.V0(parcel, 5, 8);
        parcel.writeLong(this.timestampMs);
        ga.u1_2.U0(parcel, header);
    }
}
