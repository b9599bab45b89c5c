package tordalin

import android.os.Bundle
import androidx.navigation.NavType
import app.rating.Rating
import kotlin.reflect.typeOf
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import rating.RatingSerializer

/** The rate-us feedback sheet, opened for the stars the user gave. */
@Serializable
@SerialName("com.evbeno.features.rateus.ui.feedback.RateUsFeedbackDestination")
data class RateUsFeedbackDestination(@Serializable(with = RatingSerializer::class) val rating: Rating) {
    companion object {
        /** The navigation type of the rating argument, for registering and reading this route. */
        val typeMap = mapOf(typeOf<Rating>() to RatingNavType)
    }
}

object RatingNavType : NavType<Rating>(false) {
    override fun get(bundle: Bundle, key: String): Rating = Rating(bundle.getInt(key))

    override fun parseValue(value: String): Rating = Rating(value.toInt())

    override fun put(bundle: Bundle, key: String, value: Rating) = bundle.putInt(key, value.rawValue)

    override fun serializeAsValue(value: Rating): String = value.rawValue.toString()
}
