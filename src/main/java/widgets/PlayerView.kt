/*
 * Embeds the view-based YouTube player in Compose. The player view follows the host's lifecycle
 * and, once the player reports it is ready, takes a video id from the URL and loads it from
 * position 0.
 */
package widgets

import android.net.Uri
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/** A YouTube player view that loads the video of [url] (a watch, short or youtu.be link) once it is ready. */
@Composable
fun PlayerView(url: String, modifier: Modifier = Modifier) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    AndroidView(
        modifier = modifier.fillMaxSize(),
        factory = { context ->
            YouTubePlayerView(context).apply {
                // As a lifecycle observer, the view is paused and released with the host; this
                // runs once, in the factory, not on recomposition.
                lifecycle.addObserver(this)
                addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                    override fun onReady(youTubePlayer: YouTubePlayer) {
                        val uri = Uri.parse(url)
                        // A v query parameter wins ("...?v=abc" gives abc), then the last path
                        // segment ("/abc" gives abc); with neither, nothing loads.
                        val videoId = uri.getQueryParameter("v") ?: uri.lastPathSegment ?: return
                        youTubePlayer.loadVideo(videoId, 0f)
                    }
                })
            }
        },
    )
}
