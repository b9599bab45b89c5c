package app.ui.compose
import android.content.Context
import android.graphics.PorterDuff
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import colors.AppColors
import colors.LocalAppColors
import colors.Palette
import com.evbeno.android.R
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.firebase.components.Component
import com.google.firebase.platforminfo.LibraryVersionComponent
import components.ContentSlot
import components.ContentSlotMeasurePolicy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import spacing.AppSpacing
import spacing.LocalAppSpacing
import typography.AppTypography
import typography.LocalAppTypography
import widgets.SeparatorLine

/**
 * Library part of UiHelper (Material Components ThemeEnforcement, MaterialShapeUtils, ViewUtils,
 * ToolbarUtils and Firebase LibraryVersionComponent internals), moved out of UiHelper unchanged.
 * It stays out of the build: those libraries serve these classes and nothing in the app calls them.
 */
object UiHelperLibraryPart {
    @JvmField
    val appCompatCheckAttrs = intArrayOf(R.attr.colorPrimary)

    @JvmField
    val materialCheckAttrs = intArrayOf(R.attr.colorPrimaryVariant)

    @JvmField
    val nodeLambda = c2.p_2(5)
    @JvmStatic
    fun checkMaterialTheme(context: Context, set: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        val array = context.obtainStyledAttributes(
            set,
            com.google.android.material.R.styleable.ThemeEnforcement,
            defStyleAttr,
            defStyleRes
        )
        // The flag at index 1 is read and the array recycled at once, since nothing else in it is
        // needed.
        val enforceMaterialTheme = array.getBoolean(1, false)
        array.recycle()
        if (enforceMaterialTheme) {
            val value = TypedValue()
            // A missing attribute or a boolean false both mean the theme is not a Material one
            if (!context.theme.resolveAttribute(R.attr.isMaterialTheme, value, true) ||
                value.type == 18 && value.data == 0
            ) {
                checkThemeAttributes(context, materialCheckAttrs, "Theme.MaterialComponents")
            }
        }
        // The AppCompat check runs whether or not Material enforcement is on.
        checkThemeAttributes(context, appCompatCheckAttrs, "Theme.AppCompat")
    }

    @JvmStatic
    fun checkTextAppearance(
        context: Context,
        set: AttributeSet?,
        attrs: IntArray,
        defStyleAttr: Int,
        defStyleRes: Int,
        vararg textAppearanceIndices: Int
    ) {
        val array = context.obtainStyledAttributes(
            set,
            com.google.android.material.R.styleable.ThemeEnforcement,
            defStyleAttr,
            defStyleRes
        )
        // Index 2 turns the text appearance check on; when it is off, nothing else is validated.
        if (!array.getBoolean(2, false)) {
            array.recycle()
            return
        }
        var valid = false
        // When indices are given, every one must resolve to a resource in attrs; otherwise index 0
        // of ThemeEnforcement alone decides. -1 marks an unset attribute.
        if (textAppearanceIndices.isNotEmpty()) {
            val attrsArray = context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes)
            var allSet = true
            for (index in textAppearanceIndices) {
                if (attrsArray.getResourceId(index, -1) == -1) {
                    allSet = false
                    break
                }
            }
            attrsArray.recycle()
            valid = allSet
        } else if (array.getResourceId(0, -1) != -1) {
            valid = true
        }
        array.recycle()
        if (!valid) {
            throw IllegalArgumentException(
                "This component requires that you specify a valid TextAppearance attribute. Update your app theme to inherit from Theme.MaterialComponents (or a descendant)."
            )
        }
    }

    @JvmStatic
    fun checkThemeAttributes(context: Context, attrs: IntArray, themeName: String) {
        val array = context.obtainStyledAttributes(attrs)
        for (index in attrs.indices) {
            if (!array.hasValue(index)) {
                // Recycled before throwing so the TypedArray is released on the failure path too.
                array.recycle()
                throw IllegalArgumentException(
                    "The style on this component requires your app theme to be $themeName (or a descendant)."
                )
            }
        }
        array.recycle()
    }

    @JvmStatic
    fun clampToRange(value: Int, min: Int): Int {
        val max = 1073741823
        // min above the fixed upper bound throws IllegalArgumentException. For min 0, -5 becomes 0
        // and Int.MAX_VALUE becomes 1073741823.
        require(min <= max) { "min ($min) must be less than or equal to max ($max)" }
        return value.coerceIn(min, max)
    }

    @JvmStatic
    fun buildComponentInfo(name: String, version: String): Component<*> {
        return LibraryVersionComponent.create(name, version)
    }

    @JvmStatic
    fun createStrategy(type: Int): CornerTreatment {
        return when (type) {
            0 -> RoundedCornerTreatment()
            1 -> CutCornerTreatment()
            else -> RoundedCornerTreatment()
        }
    }

    @JvmStatic
    fun buildComponent(
        name: String,
        extractor: LibraryVersionComponent.VersionExtractor<Context>
    ): Component<*> {
        return LibraryVersionComponent.fromContext(name, extractor)
    }

    @JvmStatic
    fun findTextViewsWithText(toolbar: Toolbar, text: CharSequence?): ArrayList<TextView> {
        val list = ArrayList<TextView>()
        // Only direct children are searched, and every match is returned, so two TextViews with
        // equal text both appear.
        for (index in 0 until toolbar.childCount) {
            val child = toolbar.getChildAt(index)
            if (child is TextView) {
                if (TextUtils.equals(child.text, text)) {
                    list.add(child)
                }
            }
        }
        return list
    }

    @JvmStatic
    fun isLayoutRtl(view: View): Boolean {
        return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL
    }

    /** Maps a tint mode attribute value to its PorterDuff mode, or [mode] if it is not known. */
    @JvmStatic
    fun parseTintMode(value: Int, mode: PorterDuff.Mode?): PorterDuff.Mode? {
        return when (value) {
            3 -> PorterDuff.Mode.SRC_OVER
            5 -> PorterDuff.Mode.SRC_IN
            9 -> PorterDuff.Mode.SRC_ATOP
            14 -> PorterDuff.Mode.MULTIPLY
            15 -> PorterDuff.Mode.SCREEN
            16 -> PorterDuff.Mode.ADD
            else -> mode
        }
    }

    @JvmStatic
    fun setParentAbsoluteElevation(view: View, drawable: MaterialShapeDrawable) {
        if (drawable.isElevationOverlayEnabled) {
            // Adds the elevations of every View ancestor and stops at the first non-View parent;
            // the view's own elevation is not counted. With ancestors at 4dp and 2dp, the drawable
            // gets 6dp.
            var elevation = 0.0f
            var parent = view.parent
            while (parent is View) {
                elevation += ViewCompat.getElevation(parent)
                parent = parent.parent
            }
            drawable.setParentAbsoluteElevation(elevation)
        }
    }

}
