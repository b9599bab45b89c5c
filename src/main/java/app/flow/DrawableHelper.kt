/*
 * Looks up tint colors for built-in drawables, builds rating-bar and tinted drawables, and also
 * stores the parts of an HTTP-style request or the wiring for the app's tracking components. The
 * instance's layout is set by whichever of the four constructors ran. Each constructor fills the
 * same six untyped slots with different data and records its choice in kind. Instance methods cast
 * those slots back to the types their matching constructor stored: getTintList needs the
 * no-argument tables layout, and getHeader, newBuilder and the request form of toString need the
 * request layout. The companion helpers keep no state and can be called on their own.
 */
package app.flow

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import app.config.DefaultConfigProvider
import app.time.TimeProvider
import app.tracking.ScoreRepository
import app.tracking.ValueHolder
import bi.q_2
import bi.s_2
import bi.y_2
import c6.j0_2
import com.evbeno.android.R
import eh.e0_2
import eh.m0
import g8.a_2
import java.util.HashMap
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.plus
import l2.v_2
import m.p2_2
import m.t_2
import m.x1_2
import s4.d_2
import u3.c_2

/**
 * Shared holder whose fields take a different role depending on [kind]:
 * 0 = app component, 1 = tint resource tables, 2 = font asset lookup, 3 = request.
 */
class DrawableHelper {
    /**
     * Set to 0, 1, 2 or 3 by the constructor that ran; only toString branches on it, and only the
     * value 3 gets the request text.
     */
    val kind: Int
    /**
     * Holds the third-party tint table for kind 1, a ValueHolder(3) for kind 2, the URL for kind 3
     * and the config provider for kind 0.
     */
    val resourceIds: Any?
    val ratingIds: Any?
    val tintIds: Any?
    val checkIds: Any?
    val spinnerIds: Any?
    var buttonIds: Any? = null

    /**
     * Fills the drawable-id tables that getTintList searches with containsId.
     */
    constructor() {
        kind = 1
        resourceIds = intArrayOf(
            R.drawable.abc_textfield_search_default_mtrl_alpha,
            R.drawable.abc_textfield_default_mtrl_alpha,
            R.drawable.abc_ab_share_pack_mtrl_alpha,
        )
        // Any id in this table resolves to the theme's colorControlNormal color list in
        // getTintList.
        ratingIds = intArrayOf(
            R.drawable.abc_ic_commit_search_api_mtrl_alpha,
            R.drawable.abc_seekbar_tick_mark_material,
            R.drawable.abc_ic_menu_share_mtrl_alpha,
            R.drawable.abc_ic_menu_copy_mtrl_am_alpha,
            R.drawable.abc_ic_menu_cut_mtrl_alpha,
            R.drawable.abc_ic_menu_selectall_mtrl_alpha,
            R.drawable.abc_ic_menu_paste_mtrl_am_alpha,
        )
        tintIds = intArrayOf(
            R.drawable.abc_textfield_activated_mtrl_alpha,
            R.drawable.abc_textfield_search_activated_mtrl_alpha,
            R.drawable.abc_cab_background_top_mtrl_alpha,
            R.drawable.abc_text_cursor_material,
            R.drawable.abc_text_select_handle_left_mtrl,
            R.drawable.abc_text_select_handle_middle_mtrl,
            R.drawable.abc_text_select_handle_right_mtrl,
        )
        checkIds = intArrayOf(
            R.drawable.abc_popup_background_mtrl_mult,
            R.drawable.abc_cab_background_internal_bg,
            R.drawable.abc_menu_hardkey_panel_mtrl_mult,
        )
        // Ids in this table get the abc_tint_default color list.
        spinnerIds = intArrayOf(
            R.drawable.abc_tab_indicator_material,
            R.drawable.abc_textfield_search_material,
        )
        // Ids in this table get the abc_tint_btn_checkable color list; this is the last table that
        // getTintList searches.
        buttonIds = intArrayOf(
            R.drawable.abc_btn_check_material,
            R.drawable.abc_btn_radio_material,
            R.drawable.abc_btn_check_material_anim,
            R.drawable.abc_btn_radio_material_anim,
        )
    }

    /**
     * Sets up the font asset lookup: two empty maps, the ".ttf" suffix, and the AssetManager taken
     * from the callback's context.
     */
    constructor(drawableStateChangeListener: Drawable.Callback?) {
        kind = 2
        resourceIds = ValueHolder(3)
        ratingIds = HashMap<Any, Any>()
        tintIds = HashMap<Any, Any>()
        buttonIds = ".ttf"
        spinnerIds = null
        // The AssetManager comes only from a View's context; for any other callback, including
        // null, the message is passed to c7.c_2.a and checkIds stays null.
        if (drawableStateChangeListener !is View) {
            c7.c_2.a("LottieDrawable must be inside of a view for images to work.")
            checkIds = null
        } else {
            checkIds = drawableStateChangeListener.context.assets
        }
    }

    /**
     * Stores the request parts unchanged and without copying them; newBuilder, getHeader and
     * toString read them back by casting.
     */
    constructor(
        url: s_2,
        method: String,
        headers: q_2,
        body: a_2?,
        tags: Map<*, *>,
    ) {
        kind = 3
        resourceIds = url
        ratingIds = method
        tintIds = headers
        checkIds = body
        spinnerIds = tags
    }

    /**
     * Wires the tracking components: a coroutine scope, a ScoreRepository keyed "score", and a
     * WinbackCoordinator on the same data store with keys for status, timestamp, last answer and
     * past attempts, plus NoOpLogger and TimeProvider(26).
     */
    constructor(dataStore: d_2<*>) {
        val configProvider = DefaultConfigProvider
        kind = 0
        val scope = CoroutineScope(m0.b) + e0_2.g()
        resourceIds = configProvider
        ratingIds = scope
        tintIds = ScoreRepository().also { repository ->
            repository.dataStore = dataStore
            repository.scoreKey = v_2.w("score")
        }
        checkIds = WinbackCoordinator().also { coordinator ->
            coordinator.account = dataStore
            coordinator.settings = v_2.w("status")
            coordinator.policy = v_2.y("timestamp")
            coordinator.secondary = v_2.w("last_answer")
            coordinator.config = v_2.w("past_attempts")
        }
        spinnerIds = NoOpLogger
        buttonIds = TimeProvider(26)
    }

    /**
     * The checks run in a fixed order and the first match returns, so an id in both a table and an
     * explicit branch gets the explicit branch; the casts below require the kind 1 layout.
     */
    fun getTintList(context: Context, drawableId: Int): ColorStateList? {
        if (drawableId == R.drawable.abc_edit_text_material) {
            return j0_2.L0(context, R.color.abc_tint_edittext)
        }
        if (drawableId == R.drawable.abc_switch_track_mtrl_alpha) {
            return j0_2.L0(context, R.color.abc_tint_switch_track)
        }
        if (drawableId == R.drawable.abc_switch_thumb_material) {
            // Builds three state/color pairs; the second color is always colorControlActivated,
            // while the first and third come from the thumb color list when it is stateful and
            // from attribute lookups otherwise.
            val states = arrayOfNulls<IntArray>(3)
            val colors = IntArray(3)
            val thumbColors = p2_2.d(context, R.attr.colorSwitchThumbNormal)
            if (thumbColors != null && thumbColors.isStateful) {
                states[0] = p2_2.b
                colors[0] = thumbColors.getColorForState(states[0], 0)
                states[1] = p2_2.e
                colors[1] = p2_2.c(context, R.attr.colorControlActivated)
                states[2] = p2_2.f
                colors[2] = thumbColors.defaultColor
            } else {
                states[0] = p2_2.b
                colors[0] = p2_2.b(context, R.attr.colorSwitchThumbNormal)
                states[1] = p2_2.e
                colors[1] = p2_2.c(context, R.attr.colorControlActivated)
                states[2] = p2_2.f
                colors[2] = p2_2.c(context, R.attr.colorSwitchThumbNormal)
            }
            return ColorStateList(states, colors)
        }
        // Button shapes share createColorStateList and differ only in base color; borderless
        // passes 0, so its last entry is the color value 0.
        if (drawableId == R.drawable.abc_btn_default_mtrl_shape) {
            return createColorStateList(context, p2_2.c(context, R.attr.colorButtonNormal))
        }
        if (drawableId == R.drawable.abc_btn_borderless_material) {
            return createColorStateList(context, 0)
        }
        if (drawableId == R.drawable.abc_btn_colored_material) {
            return createColorStateList(context, p2_2.c(context, R.attr.colorAccent))
        }
        if (drawableId == R.drawable.abc_spinner_mtrl_am_alpha || drawableId == R.drawable.abc_spinner_textfield_background_material) {
            return j0_2.L0(context, R.color.abc_tint_spinner)
        }
        if (containsId(ratingIds as IntArray, drawableId)) {
            return p2_2.d(
                context,
                R.attr.colorControlNormal
            )
        }
        if (containsId(spinnerIds as IntArray, drawableId)) {
            return j0_2.L0(context, R.color.abc_tint_default)
        }
        if (containsId(buttonIds as IntArray, drawableId)) {
            return j0_2.L0(context, R.color.abc_tint_btn_checkable)
        }
        // Any id that matches none of the checks returns null, meaning no tint list for that
        // drawable.
        return if (drawableId == R.drawable.abc_seekbar_thumb_material) j0_2.L0(
            context,
            R.color.abc_tint_seek_thumb
        ) else null
    }

    /**
     * Reads the header through q_2.b on the stored headers; valid only on the request layout.
     */
    fun getHeader(name: String): String? {
        return (tintIds as q_2).b(name)
    }

    /**
     * Copies this request's URL, method, body, tags and headers (via q_2.f) into a new y_2
     * builder.
     */
    fun newBuilder(): y_2 {
        val builder = y_2(0)
        builder.e = LinkedHashMap<Any?, Any?>()
        builder.a_3 = resourceIds as s_2
        builder.b = ratingIds as String
        builder.d = checkIds as a_2?
        val tags = spinnerIds as Map<*, *>
        // Non-empty tags go into a new mutable map, so changes made through the builder leave this
        // request's tag map untouched.
        builder.e = if (tags.isEmpty()) LinkedHashMap<Any?, Any?>() else tags.toMutableMap()
        builder.c = (tintIds as q_2).f()
        return builder
    }

    /**
     * For example, method "GET", URL u, one header A: b and no tags gives Request{method=GET,
     * url=u, headers=[A:b]}.
     */
    override fun toString(): String {
        if (kind != 3) {
            return super.toString()
        }

        val headers = tintIds as q_2
        return buildString {
            append("Request{method=")
            append(ratingIds as String)
            append(", url=")
            append(resourceIds as s_2)
            // Both the headers section and the tags section are left out when they are empty.
            if (headers.size != 0) {
                append(", headers=[")
                headers.forEachIndexed { index, (name, value) ->
                    if (index > 0) {
                        append(", ")
                    }
                    append(name)
                    append(':')
                    append(value)
                }
                append(']')
            }
            val tags = spinnerIds as Map<*, *>
            if (tags.isNotEmpty()) {
                append(", tags=")
                append(tags)
            }
            append('}')
        }
    }

    companion object {
        @JvmStatic
        fun containsId(ids: IntArray, resId: Int): Boolean {
            for (id in ids) {
                if (id == resId) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun createColorStateList(context: Context, baseColor: Int): ColorStateList {
            val highlightColor = p2_2.c(context, R.attr.colorControlHighlight)
            return ColorStateList(
                arrayOf(
                    p2_2.b,
                    p2_2.d,
                    p2_2.c,
                    p2_2.f,
                ),
                intArrayOf(
                    p2_2.b(context, R.attr.colorButtonNormal),
                    c_2.b(highlightColor, baseColor),
                    c_2.b(highlightColor, baseColor),
                    baseColor,
                ),
            )
        }

        @JvmStatic
        fun createRatingDrawable(resourceManager: x1_2, context: Context, sizeResId: Int): LayerDrawable {
            val drawableSize = context.resources.getDimensionPixelSize(sizeResId)
            val emptyStar = resourceManager.e(context, R.drawable.abc_star_black_48dp)
            val filledStar = resourceManager.e(context, R.drawable.abc_star_half_black_48dp)

            val emptyStarDrawable: BitmapDrawable
            val progressStarDrawable: BitmapDrawable
            // For example, with a 48 px size, a 48x48 BitmapDrawable is used as it is, while any
            // other size or drawable type is redrawn into a new 48x48 bitmap.
            if (emptyStar is BitmapDrawable && emptyStar.intrinsicWidth == drawableSize && emptyStar.intrinsicHeight == drawableSize) {
                emptyStarDrawable = emptyStar
                // The progress layer is a separate BitmapDrawable over the same bitmap, so its
                // tile mode can differ from the background layer's.
                progressStarDrawable = BitmapDrawable(emptyStar.bitmap)
            } else {
                val bitmap = Bitmap.createBitmap(drawableSize, drawableSize, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                emptyStar.setBounds(
                    0,
                    0,
                    drawableSize,
                    drawableSize,
                )
                emptyStar.draw(canvas)
                emptyStarDrawable = BitmapDrawable(bitmap)
                progressStarDrawable = BitmapDrawable(bitmap)
            }
            // Only the progress layer repeats horizontally, so it shows the star again across a
            // width larger than one star.
            progressStarDrawable.tileModeX = Shader.TileMode.REPEAT

            val secondaryStarDrawable =
                if (filledStar is BitmapDrawable && filledStar.intrinsicWidth == drawableSize && filledStar.intrinsicHeight == drawableSize) {
                    filledStar
                } else {
                    val bitmap = Bitmap.createBitmap(drawableSize, drawableSize, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    filledStar.setBounds(
                        0,
                        0,
                        drawableSize,
                        drawableSize,
                    )
                    filledStar.draw(canvas)
                    BitmapDrawable(bitmap)
                }

            return LayerDrawable(
                arrayOf<Drawable>(
                    emptyStarDrawable,
                    secondaryStarDrawable,
                    progressStarDrawable,
                ),
            ).apply {
                setId(0, android.R.id.background)
                setId(1, android.R.id.secondaryProgress)
                setId(2, android.R.id.progress)
            }
        }

        @JvmStatic
        fun setTint(drawable: Drawable, color: Int, mode: PorterDuff.Mode?) {
            val mutatedDrawable = drawable.mutate()
            val resolvedMode = mode ?: t_2.b
            val filter: PorterDuffColorFilter = synchronized(t_2::class.java) {
                x1_2.g(color, resolvedMode)
            }
            mutatedDrawable.colorFilter = filter
        }
    }
}
