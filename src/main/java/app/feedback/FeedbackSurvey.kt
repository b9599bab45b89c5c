package app.feedback

import android.content.Context
import androidx.navigation.NavController

/** The survey invitation sheet's receiver: [context] opens the survey form, [onClose] closes the sheet. */
class FeedbackSurvey(val context: Context, private val navController: NavController) {
    fun onClose() {
        navController.popBackStack()
    }
}
