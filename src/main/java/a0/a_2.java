/*
 * Declares one suspending operation taking coordinates and a bounds supplier called on demand.
 */
package a0;

import c2.i1_2;

import eg.Continuation;

import kotlin.jvm.functions.Function0;

public interface a_2 {
    Object M(i1_2 coordinates, Function0 boundsProvider, Continuation completion);
}
