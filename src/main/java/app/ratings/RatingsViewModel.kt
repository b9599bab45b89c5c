package app.ratings

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ratings.RateUsLandingState

/** The rate-us landing sheet's state: the stars the user gave. */
class RatingsViewModel : ViewModel() {
    internal val _state = MutableStateFlow(RateUsLandingState())
    val state = _state.asStateFlow()

    fun onRatingChange(rating: Int) {
        _state.update { it.copy(rating = rating) }
    }
}

/** The rate-us flow's view model is RatingsViewModel. */
typealias RateUsViewModel = RatingsViewModel
