package core

import dialog.ActionScore
import dialog.ConfigProvider
import dialog.ScoreConfig

/** The app's rate-us scores: each app start counts one, and the third offers the rating. */
object RateUsConfigProvider : ConfigProvider {
    override fun getScoreConfig() = ScoreConfig(
        actions = listOf(ActionScore(id = "app_open", score = 1)),
        limit = 3,
    )
}
