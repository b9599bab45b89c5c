package ui.player

import androidx.lifecycle.ViewModel

/** The YouTube player screen's view model; the player reads its URL from the activity's intent. */
class PlayerViewModel : ViewModel()
