package dialog

/** Gives the score of each tracked action and the total at which the rating is offered. */
interface ConfigProvider {
    fun getScoreConfig(): ScoreConfig
}

data class ScoreConfig(val actions: List<ActionScore>, val limit: Int)

data class ActionScore(val id: String, val score: Int)
