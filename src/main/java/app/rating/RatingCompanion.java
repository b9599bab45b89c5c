package app.rating;

import kotlinx.serialization.KSerializer;
import rating.RatingSerializer;

import org.jetbrains.annotations.NotNull;

public final class RatingCompanion {
    @NotNull
    public final KSerializer<Rating> serializer() {
        // Always returns the same shared RatingSerializer instance.
        return RatingSerializer.INSTANCE;
    }
}
