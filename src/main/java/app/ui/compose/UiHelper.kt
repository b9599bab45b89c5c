/*
 * Composable helpers for screens and navigation results. ScreenAdaptiveTheme chooses spacing from
 * the screen width and provides fixed colours, typography and that spacing through composition
 * locals, which the other composables here read. setResult and NavigationResultHandler work as a
 * pair. setResult encodes a value as JSON into the previous back stack entry's saved state. The
 * handler, composed on that entry's screen, observes the same key, decodes the value and passes it
 * to a callback.
 */
package app.ui.compose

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
import androidx.compose.runtime.rememberUpdatedState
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
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import colors.AppColors
import colors.LocalAppColors
import colors.Palette
import components.ContentSlot
import components.ContentSlotMeasurePolicy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import spacing.AppSpacing
import spacing.LocalAppSpacing
import typography.AppTypography
import typography.LocalAppTypography
import widgets.SeparatorLine

object UiHelper {


    /**
     * Draws a clickable Surface in the theme's buttonBackground colour, with the Button role set
     * for accessibility. Inside, a vertically centred row holds the optional leading icon, the
     * text and the optional trailing icon; a null slot adds nothing.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    @JvmStatic
    fun showActionButton(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        leadingIcon: (@Composable () -> Unit)? = null,
        trailingIcon: (@Composable () -> Unit)? = null
    ) {
        Surface(
            onClick = onClick,
            modifier = modifier.semantics {
                role = Role.Button
            },
            enabled = enabled,
            shape = MaterialTheme.shapes.small,
            color = LocalAppColors.current.buttonBackground
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                leadingIcon?.invoke()
                Text(
                    text = text
                )
                trailingIcon?.invoke()
            }
        }
    }

    /**
     * By default the screen counts as compact when its width is 360dp or less. A 360dp screen gets
     * AppSpacing.Compact and a 361dp screen gets AppSpacing.Regular. Only spacing depends on this
     * flag; colours and typography are the same either way.
     */
    @Composable
    @JvmStatic
    fun ScreenAdaptiveTheme(
        isCompactScreen: Boolean = LocalConfiguration.current.screenWidthDp <= 360,
        content: @Composable () -> Unit
    ) {
        val spacing = when {
            isCompactScreen -> AppSpacing.Compact
            else -> AppSpacing.Regular
        }

        // The arguments are positional, so their order must follow the AppColors constructor.
        // Reordering them silently gives colours to the wrong roles, and the repeated and
        // transparent entries show that a slot's position, not its value, decides its role.
        val colors = AppColors(
            Palette.Primary,
            Palette.SecondaryText,
            Palette.PrimaryText,
            Palette.Surface,
            Palette.OnPrimary,
            Palette.Success,
            Palette.Warning,
            Palette.Error,
            Color.Transparent,
            Palette.Divider,
            Palette.Border,
            Palette.Background,
            Color.Transparent,
            Palette.CardBackground,
            Palette.InputBackground,
            Palette.InputBackground,
            Palette.Disabled,
            Palette.Outline,
            Palette.Accent,
            Palette.ButtonBackground,
            Palette.Highlight
        )

        val body = TextStyle(fontSize = 16.sp, lineHeight = 24.sp)
        val headline = TextStyle(fontSize = 32.sp, fontWeight = FontWeight(600), lineHeight = 40.sp)
        val title = TextStyle(fontSize = 24.sp, fontWeight = FontWeight(600), lineHeight = 32.sp)
        val subtitle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight(500), lineHeight = 24.sp)
        val label = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight(600),
            letterSpacing = 4.sp,
            lineHeight = 24.sp
        )
        val bodySmall = TextStyle(fontSize = 12.sp, fontWeight = FontWeight(400), lineHeight = 16.sp)
        val buttonBold = TextStyle(fontSize = 18.sp, fontWeight = FontWeight(800))
        val button = TextStyle(fontSize = 18.sp, fontWeight = FontWeight(500))
        // These are also positional. body is declared first but passed fifth, and button comes
        // before buttonBold, so the order here, not the declaration order, is what matters.
        val typography = AppTypography(headline, title, subtitle, label, body, bodySmall, button, buttonBold)

        // All three locals are provided together, so every composable inside content reads one
        // consistent set of colours, spacing and typography.
        CompositionLocalProvider(
            LocalAppTypography provides typography,
            LocalAppColors provides colors,
            LocalAppSpacing provides spacing
        ) {
            content()
        }
    }

    @Composable
    @JvmStatic
    fun ContentContainer(
        modifier: Modifier = Modifier,
        backgroundColor: Color = LocalAppColors.current.background,
        content: @Composable () -> Unit
    ) {
        // A Box draws its children in order, so the separator is drawn first and content is drawn
        // over it. Anything content places along the bottom edge covers the line.
        Box(
            modifier = modifier.background(color = backgroundColor)
        ) {
            // Line along the bottom edge of the container
            SeparatorLine(modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter))
            content()
        }
    }

    @Composable
    @JvmStatic
    fun ContentColumn(
        modifier: Modifier = Modifier,
        content: @Composable ContentSlot.() -> Unit
    ) {
        // Children run with ContentSlot as receiver and are measured by ContentSlotMeasurePolicy.
        // The modifier adds a 32dp minimum height on top of whatever the caller passed.
        Layout(
            content = { ContentSlot.content() },
            modifier = modifier.heightIn(min = 32.dp),
            measurePolicy = ContentSlotMeasurePolicy
        )
    }

    @Composable
    @JvmStatic
    fun <T> NavigationResultHandler(
        navController: NavController,
        currentRoute: String,
        resultSerializer: KSerializer<T>,
        block: (T) -> Unit
    ) {
        // Keyed on navController, currentRoute and resultSerializer; the latest block is read
        // without re-subscribing.
        val currentBlock = rememberUpdatedState(block)
        DisposableEffect(navController, currentRoute, resultSerializer) {
            // The key must be built the same way as in setResult. For a serial name of Foo, both
            // sides use Foo_result.
            val resultKey = "${resultSerializer.descriptor.serialName}_result"
            // getBackStackEntry throws if currentRoute is not on the back stack, so this handler
            // must run while that destination is present.
            val savedStateHandle = navController.getBackStackEntry(currentRoute).savedStateHandle
            // If a result was stored before this effect started, LiveData hands that value to the
            // observer as soon as it is attached. A result written while this screen was off
            // composition is therefore still delivered.
            val liveData = savedStateHandle.getLiveData<String?>(resultKey)
            val observer = Observer<String?> { json ->
                if (json != null) {
                    // The value is cleared (not the key, whose removal would detach this LiveData)
                    // before decoding, so each result reaches block once; a decode that throws still consumes it.
                    savedStateHandle[resultKey] = null
                    currentBlock.value(Json.decodeFromString(resultSerializer, json))
                }
            }
            // observeForever is not tied to any lifecycle, so the removal in onDispose is needed.
            // Without it the observer would outlive the composable and keep consuming results
            // after the key changes.
            liveData.observeForever(observer)
            onDispose {
                liveData.removeObserver(observer)
            }
        }
    }

    @Composable
    @JvmStatic
    fun TitledDescription(
        icon: Int,
        title: String,
        description: String,
        modifier: Modifier = Modifier
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start
        ) {
            Surface(
                shape = CircleShape,
                color = LocalAppColors.current.background
            ) {
                // The icon is an Android resource id drawn inside a circle in the background
                // colour. A null content description marks it as decorative, so screen readers
                // rely on the title and description text.
                Icon(painter = painterResource(id = icon), contentDescription = null)
            }
            Spacer(modifier = Modifier.width(LocalAppSpacing.current.medium))
            Column(verticalArrangement = Arrangement.Center) {
                Text(title, style = LocalAppTypography.current.bodySmall)
                Text(
                    description,
                    color = LocalAppColors.current.secondaryText,
                    style = LocalAppTypography.current.bodySmall
                )
            }
        }
    }

    /**
     * Encodes data with the serializer and stores the JSON string in the previous back stack
     * entry, which a NavigationResultHandler on that entry reads. With no previous entry the safe
     * calls make this a no-op. A second call before the result is consumed overwrites the first
     * value.
     */
    @JvmStatic
    fun <T : Any> NavController.setResult(serializer: KSerializer<T>, data: T) {
        val jsonValue = Json.encodeToString(serializer, data)
        val resultKey = "${serializer.descriptor.serialName}_result"
        previousBackStackEntry?.savedStateHandle?.set(resultKey, jsonValue)
    }
}
