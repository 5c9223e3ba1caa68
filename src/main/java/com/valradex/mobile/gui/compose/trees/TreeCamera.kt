/*
 * Draws camera entries in two shapes that share their inner parts. Rows come from CameraRow and
 * CheckableCameraRow, which place BaseCameraRow inside a row modifier from TreeComponents. Tiles
 * come from CameraTile and CheckableCameraTile over BaseCameraTile, whose preview box fades
 * between PreviewState values. Both bases show the name through TreeComponents.Title above
 * CameraCapabilitiesRow, which turns each capability into an icon through getCapabilityIconResId.
 * The checkable variants hold a local checked value that is synced from the caller and flipped by
 * a remembered toggle, and they pass it with the callback to a checkbox in the action slot.
 */
package com.valradex.mobile.gui.compose.trees

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.transformations
import com.valradex.mobile.gui.compose.Effects.shimmer
import com.valradex.mobile.gui.compose.styles.TextStyles
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreIcons
import java.io.File

/**
 * Composables for camera entries, shown as 50dp rows or as tiles with a preview area over a 44dp
 * title row. Under the title each entry shows one small icon per camera capability.
 */
object TreeCamera {

    /**
     * Each constant maps to one icon in getCapabilityIconResId, and its name is used as that
     * icon's content description.
     */
    enum class CameraCapabilities {
        Sound, Ptz, Archive, Scenarios, Microphone
    }

    /**
     * Applied to a preview bitmap before it is shown. Equal cacheKeys mean equal results.
     */
    interface ImageTransformation {
        val cacheKey: String

        suspend fun transform(bitmap: Bitmap): Bitmap
    }

    /**
     * Tiles take this as nullable, and AnimatedContent starts a new fade whenever the value
     * changes. A Loaded counts as changed when its path or transformation is not equal to the
     * previous one's.
     */
    sealed interface PreviewState {
        data object Loading : PreviewState
        data class Loaded(
            val localPath: String,
            val imageTransformation: ImageTransformation?,
        ) : PreviewState
        data object Failed : PreviewState
    }

    /**
     * Click and long click, both optional, go to the row modifier together with isEnabled. The row
     * is CAMERA_ROW_HEIGHT_DP tall and aligns its children to the top.
     */
    @Composable
    fun CameraRow(
        modifier: Modifier = Modifier,
        name: String,
        isEnabled: Boolean,
        isFavorite: Boolean,
        cameraCapabilities: List<CameraCapabilities>,
        onClick: (() -> Unit)? = null,
        onLongClick: (() -> Unit)? = null,
        onMenuClick: (() -> Unit)? = null,
        onFavoriteChecked: ((Boolean) -> Unit)? = null,
    ) = Row(
        TreeComponents.baseRowModifier(modifier, isEnabled, TreeConstants.CAMERA_ROW_HEIGHT_DP.dp, onClick, onLongClick),
        verticalAlignment = Alignment.Top,
    ) {
        BaseCameraRow(this, name = name, enabled = isEnabled, cameraCapabilities = cameraCapabilities) {
            // The trailing () invokes the built object as a composable. A constructor cannot emit
            // UI, so building the object alone would draw nothing.
            TreeCameraCameraRowActions(onFavoriteChecked, onMenuClick, isFavorite, isEnabled)()
        }
    }

    /**
     * Like the checkable view-grid row, the checkbox shows a local copy of isChecked that the
     * caller's value overwrites on every recomposition.
     */
    @Composable
    fun CheckableCameraRow(
        modifier: Modifier = Modifier,
        name: String,
        isEnabled: Boolean,
        cameraCapabilities: List<CameraCapabilities>,
        isChecked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
    ) {
        // Not keyed, so this state lives as long as the call site stays in the composition.
        val checkedState = remember { mutableStateOf(isChecked) }
        // Written during composition. If the caller passes true, a tap flips the local value to
        // false and reports false. If the caller still passes true on the next recomposition, the
        // checkbox goes back to true.
        if (checkedState.value != isChecked) checkedState.value = isChecked
        // Keyed on onCheckedChange, so a new callback instance gives a new toggle. The toggle
        // reads the state when clicked, so false becomes true and onCheckedChange(true) is called.
        val onToggle = remember(onCheckedChange) {
            {
                checkedState.value = !checkedState.value
                onCheckedChange(checkedState.value)
            }
        }
        Row(
            TreeComponents.baseRowCheckableModifier(modifier, isEnabled, TreeConstants.CAMERA_ROW_HEIGHT_DP.dp, onToggle),
            verticalAlignment = Alignment.Top,
        ) {
            BaseCameraRow(this, name = name, enabled = isEnabled, cameraCapabilities = cameraCapabilities) {
                // The checkbox receives the same state object and callback as the row's toggle, so
                // both act on one value.
                TreeCameraCheckableCameraRowCheckbox(isEnabled, checkedState, onCheckedChange)()
            }
        }
    }

    /**
     * imageBitmap is the preview state, and null is a valid value for it. A null onFavoriteChecked
     * leaves out the favorite button.
     */
    @Composable
    fun CameraTile(
        modifier: Modifier = Modifier,
        name: String,
        isEnabled: Boolean,
        isFavorite: Boolean,
        cameraCapabilities: List<CameraCapabilities>,
        imageBitmap: PreviewState? = null,
        onClick: (() -> Unit)? = null,
        onLongClick: (() -> Unit)? = null,
        onMenuClick: (() -> Unit)? = null,
        onFavoriteChecked: ((Boolean) -> Unit)? = null,
    ) = Column(
        TreeComponents.baseTileModifier(modifier, isEnabled, onClick, onLongClick)
    ) {
        BaseCameraTile(
            this,
            name = name,
            enabled = isEnabled,
            favorite = isFavorite,
            cameraCapabilities = cameraCapabilities,
            state = imageBitmap,
            onFavoriteChanged = onFavoriteChecked,
        ) {
            // Only the menu callback and the enabled flag go into the action box; the favorite
            // button sits in the preview box instead.
            TreeCameraCameraTileMenu(onMenuClick, isEnabled)()
        }
    }

    /**
     * Checkable tiles never show the favorite button.
     */
    @Composable
    fun CheckableCameraTile(
        modifier: Modifier = Modifier,
        name: String,
        isEnabled: Boolean,
        cameraCapabilities: List<CameraCapabilities>,
        imageBitmap: PreviewState? = null,
        isChecked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
    ) {
        val checkedState = remember { mutableStateOf(isChecked) }
        if (checkedState.value != isChecked) checkedState.value = isChecked
        val onToggle = remember(onCheckedChange) {
            {
                checkedState.value = !checkedState.value
                onCheckedChange(checkedState.value)
            }
        }
        // The tile modifier also gets the local checked value, so the tile follows a tap before
        // the caller passes a new isChecked.
        Column(
            TreeComponents.baseTileCheckableModifier(modifier, isEnabled, checkedState.value, onToggle)
        ) {
            // The null onFavoriteChanged is what hides the button in BaseCameraTile, which leaves
            // favorite = false unused.
            BaseCameraTile(
                this,
                name = name,
                enabled = isEnabled,
                favorite = false,
                cameraCapabilities = cameraCapabilities,
                state = imageBitmap,
                onFavoriteChanged = null,
            ) {
                TreeCameraCheckableCameraTileCheckbox(isEnabled, checkedState, onCheckedChange)()
            }
        }
    }

    /**
     * The bitmap at localPath is loaded through Coil, which runs the transformation, if any,
     * before showing it. Crop fills the preview box.
     */
    @Composable
    fun CameraPreview(localPath: String, transformation: ImageTransformation?) {
        // ImageRequest needs a Context, which is taken from the current composition.
        val context = LocalContext.current
        // The builder stays unbuilt so the transformation can be added to it before build(). File
        // data makes Coil read from the file system, and crossfade fades the decoded image in.
        val request = ImageRequest
            .Builder(context).data(File(localPath)).crossfade(true)
        if (transformation != null) {
            // transformations takes Coil's own transformation type, so the ImageTransformation is
            // wrapped in TreeCameraCoilTransformation.
            request.transformations(TreeCameraCoilTransformation(transformation))
        }
        AsyncImage(
            model = request.build(),
            contentDescription = "camera preview",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
    }

    @Composable
    fun CameraPreviewFailedPlaceholder() {
        // Fills the preview box with neutral300Design at 75% alpha and centers a 48dp icon on it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = colorResource(CoreColors.neutral300Design).copy(alpha = 0.75f)),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(CoreIcons.icon20OffVideoCamera),
                contentDescription = "camera preview",
                modifier = Modifier.size(48.dp),
                tint = colorResource(CoreColors.disabledGray),
            )
        }
    }

    @Composable
    fun CameraPreviewLoadingPlaceholder() {
        // An empty Spacer is enough, because the shimmer modifier draws everything there is to see
        // across the whole box.
        Spacer(
            Modifier
                .fillMaxSize()
                .shimmer()
        )
    }

    @Composable
    private fun CameraCapabilitiesRow(
        modifier: Modifier = Modifier,
        cameraCapabilities: List<CameraCapabilities>,
    ) {
        // The fixed height means an empty capability list still reserves the line, so titles sit
        // in the same place with or without icons.
        Row(
            modifier = modifier.height(TreeConstants.ROW_SUB_TEXT_HEIGHT_DP.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Icons follow the order of the list, not of the enum, and a duplicate is drawn twice.
            // Three capabilities take 3 × 12 + 2 × 4 = 44dp of width.
            cameraCapabilities.forEach { capability ->
                Icon(
                    painter = painterResource(getCapabilityIconResId(capability)),
                    contentDescription = capability.name,
                    modifier = Modifier.size(12.dp),
                    tint = colorResource(CoreColors.textDisabledDesign),
                )
            }
        }
    }

    /**
     * The when covers the whole enum, so a new constant without a branch here does not compile.
     * Scenarios uses the play icon.
     */
    private fun getCapabilityIconResId(capability: CameraCapabilities) = when (capability) {
        CameraCapabilities.Sound -> CoreIcons.icon12Sound
        CameraCapabilities.Ptz -> CoreIcons.icon12Ptz
        CameraCapabilities.Archive -> CoreIcons.icon12Archive
        CameraCapabilities.Scenarios -> CoreIcons.icon12Play
        CameraCapabilities.Microphone -> CoreIcons.icon12Microphone
    }

    /**
     * Takes the caller's RowScope so it can use weight and emit straight into that row: first the
     * content row, then the action, then the end spacer.
     */
    @Composable
    private fun BaseCameraRow(
        scope: RowScope,
        modifier: Modifier = Modifier,
        name: String,
        enabled: Boolean,
        cameraCapabilities: List<CameraCapabilities>,
        action: @Composable () -> Unit,
    ) = with(scope) {
        // weight(1f) gives the content whatever width the action and the end spacer leave, so a
        // long name cannot push the action off the row.
        Row(
            modifier = modifier
                .padding(start = TreeConstants.ROW_START_PADDING_DP.dp)
                .fillMaxHeight()
                .weight(1f),
            verticalAlignment = Alignment.Top,
        ) {
            // The icon box is centered vertically even though the row aligns its children to the
            // top.
            Box(Modifier.size(TreeConstants.ROW_ICON_SIZE_DP.dp).align(Alignment.CenterVertically)) {
                Icon(
                    painter = painterResource(CoreIcons.icon20VideoCamera),
                    contentDescription = "camera icon",
                    modifier = Modifier.align(Alignment.Center),
                    tint = TreeComponents.getIconColor(enabled),
                )
            }
            // The title and the capability icons are stacked and centered in the full row height.
            Column(
                modifier = Modifier
                    .padding(start = TreeConstants.ROW_TEXT_START_PADDING_DP.dp)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
            ) {
                TreeComponents.Title(
                    title = name,
                    enabled = enabled,
                    textAlign = TextAlign.Start,
                )
                CameraCapabilitiesRow(cameraCapabilities = cameraCapabilities)
            }
        }
        // The action and trailing spacer sit in the outer row, after the weighted content
        action()
        Spacer(Modifier.width(TreeConstants.ROW_END_PADDING_DP.dp))
    }

    /**
     * Takes the caller's ColumnScope so the preview box can be weighted: it gets all the height
     * left after the fixed-height title row.
     */
    @Composable
    private fun BaseCameraTile(
        scope: ColumnScope,
        modifier: Modifier = Modifier,
        name: String,
        enabled: Boolean,
        favorite: Boolean,
        cameraCapabilities: List<CameraCapabilities>,
        state: PreviewState?,
        onFavoriteChanged: ((Boolean) -> Unit)?,
        action: @Composable () -> Unit,
    ) {
        with(scope) {
            // PREVIEW
            Box(
                modifier = modifier
                    .clip(RoundedCornerShape(TreeConstants.TILE_CORNER_RADIUS_DP.dp))
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.Center,
            ) {
                // Each new state fades in while the old one fades out. The label only names this
                // animation for tooling.
                AnimatedContent(
                    targetState = state,
                    modifier = Modifier.align(Alignment.Center),
                    transitionSpec = { fadeIn() togetherWith fadeOut() },
                    label = "camera preview animated content",
                    content = ComposableSingletonsTreeCameraKt.lambda_1,
                )
                // The favorite button appears only when a callback is given, at the top end over
                // the preview.
                if (onFavoriteChanged != null) {
                    TreeComponents.FavoriteTileButton(
                        Modifier.align(Alignment.TopEnd),
                        favorite,
                        enabled,
                        onFavoriteChanged,
                    )
                }
            }
            // TITLE
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(TreeConstants.TILE_TITLE_CONTAINER_HEIGHT_DP.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Balances the action box on the other side, so the title stays centered.
                Spacer(Modifier.size(TreeConstants.BUTTON_SIZE_DP.dp))
                // Weighted so it takes the width between the two BUTTON_SIZE_DP boxes.
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    TreeComponents.Title(
                        modifier = Modifier.fillMaxWidth(),
                        title = name,
                        enabled = enabled,
                        textAlign = TextAlign.Center,
                        textStyle = TextStyles.bodySmall,
                    )
                    CameraCapabilitiesRow(cameraCapabilities = cameraCapabilities)
                }
                // Same size as the leading spacer, so the title keeps its center whether or not
                // the action draws anything.
                Box(Modifier.size(TreeConstants.BUTTON_SIZE_DP.dp)) {
                    action()
                }
            }
        }
    }
}
