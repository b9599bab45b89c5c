package app.serializers;

import kotlin.collections.v0_2;

public abstract class Defaults {
    /**
     * Built once at class load from five results of the same call.
     */
    public static final SerializerSet instance = new SerializerSet(
            v0_2.e(),
            v0_2.e(),
            v0_2.e(),
            v0_2.e(),
            v0_2.e()
    );
}
