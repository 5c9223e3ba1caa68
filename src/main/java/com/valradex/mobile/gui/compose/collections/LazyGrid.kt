/*
 * Shows items in a vertical lazy grid, either plain or with long-press drag, reorder and drop.
 * DraggableLazyGrid keeps three remembered states (the drag state, a pending reorder job and an
 * auto-scroll job) and passes them to a pointer-input modifier. Its callbacks run onDragStarted,
 * then onDragging on each move, then onDragEnded. Each move recomputes the dragged item's
 * rectangle, picks a hovered item by its centre and a drop target by all four corners, schedules a
 * delayed reorder through the listener and starts or stops per-frame scrolling. Grid cells draw a
 * variant chosen from the drag state, while a floating copy follows the finger above the grid.
 */
package com.valradex.mobile.gui.compose.collections

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.valradex.mobile.core.common.utils.DeviceIdiom
import com.valradex.mobile.gui.orientation.Orientation

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object LazyGrid {

	/**
	 * getItemType returns every value except Drag, so LazyGridItem shows the Drag variant only
	 * when a caller passes it explicitly as type.
	 */
	enum class ItemType {
		Default, Drag, Ghost, Hover, Target
	}

	/**
	 * Layout settings passed straight to LazyVerticalGrid. DraggableLazyGrid also compares columns
	 * with GridCells.Fixed(1) to decide the drag direction.
	 */
	@Immutable
	data class LazyGridParams(
		val columns: GridCells,
		val verticalArrangement: Arrangement.Vertical,
		val horizontalArrangement: Arrangement.Horizontal,
		val contentPadding: PaddingValues,
	) {
		companion object {
			/**
			 * A single-column list with 4 dp between rows and no padding. Because its columns
			 * equal GridCells.Fixed(1), a draggable grid built from these params uses
			 * Direction.Vertical.
			 */
			fun defaultListParams() = LazyGridParams(
				columns               = GridCells.Fixed(1),
				verticalArrangement   = Arrangement.spacedBy(4.dp),
				horizontalArrangement = Arrangement.spacedBy(0.dp),
				contentPadding        = PaddingValues(0.dp, 0.dp, 0.dp, 0.dp),
			)

			/**
			 * Portrait gives 3 columns on a tablet and 2 otherwise, and landscape always gives 4.
			 * Side padding is 20 dp, the row gap 8 dp and the column gap 7 dp.
			 */
			fun defaultGridParams(
				deviceIdiom: DeviceIdiom,
				orientation: Orientation
			) = LazyGridParams(
				columns               = when(orientation) {
					Orientation.Portrait -> GridCells.Fixed(
						if (deviceIdiom == DeviceIdiom.Tablet) 3 else 2
					)
					Orientation.Landscape -> GridCells.Fixed(4)
				},
				verticalArrangement   = Arrangement.spacedBy(8.dp),
				horizontalArrangement = Arrangement.spacedBy( 7.dp),
				contentPadding        = PaddingValues(
					start  = 20.dp,
					top    = 0.dp,
					end    = 20.dp,
					bottom = 0.dp,
				)
			)
		}
	}

	/**
	 * The gesture callbacks capture the MutableState holders once, so they always read and write
	 * the current drag values. itemKey must return a stable, unique key per item: it keys the lazy
	 * items, detects newly added items and finds the dragged item again after a reorder.
	 */
	@Composable
	fun <T> DraggableLazyGrid(
		modifier: Modifier = Modifier,
		params: LazyGridParams,
		state: LazyGridState? = null,
		listener: DraggableLazyGridListener<T>,
		items: List<T>,
		itemKey: (index: Int, item: T) -> Any,
		itemContent: @Composable (item: T) -> Unit,
		draggingContent: @Composable ((item: T) -> Unit)? = null,
		ghostContent: @Composable ((item: T) -> Unit)? = null,
		hoverContent: @Composable ((item: T) -> Unit)? = null,
		targetContent: @Composable ((item: T) -> Unit)? = null,
	) = run {
		// The reorder and auto-scroll jobs both launch in this scope, so they are cancelled when
		// this composable leaves composition.
		val scope = rememberCoroutineScope()
		val gridState = state ?: rememberLazyGridState()
		val draggableState	= remember { mutableStateOf(Draggable.DraggableState<T>()) }
		val reorderState	= remember { mutableStateOf(Draggable.ReorderState(scope = scope)) }
		// Recomputed on every composition, but the remembered scroller state captures it only
		// once, so a later density change does not reach maxScroll.
		val autoScrollThreshold = with(LocalDensity.current) { 30.dp.toPx() }
		val autoScrollState	= remember {
			mutableStateOf(
				AutoScroller.AutoScrollerState(
				scope          = scope,
				maxScroll      = autoScrollThreshold
			))
		}
		// Starts empty, so on the first run every key counts as new. The candidate is then index
		// 0, which is either already visible or scrolled to.
		val previousItemIds = remember { mutableStateOf(emptySet<Any>()) }

		// Keyed on size alone, so swapping items without changing the count does not rerun it. A
		// restart cancels a scroll that is still animating.
		LaunchedEffect(key1 = items.size) {
			scrollOnNewItem(
				newItems = items,
				itemKey = itemKey,
				previousItemIds = previousItemIds,
				gridState = gridState
			)
		}

		// Emits only when the list of visible indices changes, not on every scrolled pixel. The
		// effect restarts only for a new gridState, so it keeps the listener captured at launch.
		LaunchedEffect(key1 = gridState) {
			snapshotFlow { gridState.layoutInfo.visibleItemsInfo }
				.map { visibleItems -> visibleItems.map { it.index } }
				.distinctUntilChanged()
				.collect {
					listener.onVisibleItemsChanged(it)
				}
		}

		// One fixed column restricts dragging to the vertical axis. Any other GridCells value,
		// such as Fixed(2), yields Direction.Any.
		val direction = when (params.columns == GridCells.Fixed(1)) {
			true  -> Draggable.Direction.Vertical
			false -> Draggable.Direction.Any
		}
		val haptic = LocalHapticFeedback.current

		Box(
			modifier = modifier,
			contentAlignment = Alignment.TopStart
		) {
			LazyVerticalGrid(
				columns                  = params.columns,
				modifier                 = when (listener.dragEnabled()) {
					true   -> Modifier.draggable(
						items = items,
						gridState = gridState,
						draggableState = draggableState,
						reorderState = reorderState,
						direction = direction,
						haptic = haptic,
						scrollerState = autoScrollState,
						listener = listener
					)
					false  -> Modifier
				}.fillMaxSize(),
				state                    = gridState,
				contentPadding           = params.contentPadding,
				verticalArrangement      = params.verticalArrangement,
				horizontalArrangement    = params.horizontalArrangement,
				content                  = {
					itemsIndexed(
						items = items,
						key = itemKey
					) { index, item ->
						SideEffect {
							// Runs after each item composes but acts only for the dragged item.
							// This keeps its stored layout info current after a reorder has moved
							// it to a new slot.
							updateItemInfoIfNeed(
								key            = itemKey(index, item),
								draggableState = draggableState,
								gridState      = gridState,
								items          = items
							)
						}
						// Grid cells get ghost, hover and target content. The dragging variant is
						// drawn by the floating overlay below.
						LazyGridItem(
							o                  = item,
							draggableState     = draggableState,
							itemContent        = itemContent,
							ghostContent       = ghostContent,
							hoverContent       = hoverContent,
							targetContent      = targetContent
						)
					}
				}
			)

			// Drawn after the grid in the same Box, so it sits on top. It stays composed while an
			// item is stored, which lets its fade-out run after the drop.
			when {
				listener.dragEnabled() &&
				draggableState.value.item != null &&
				items.isNotEmpty() -> {
					LazyGridDraggableItem(
						item 	       = draggableState.value.item!!,
						draggableState = draggableState,
						itemContent    = itemContent,
						contentPadding = params.contentPadding,
						draggingContent = draggingContent
					)
				}
			}
		}
	}

	/**
	 * A plain grid with the same new-item scrolling and visible-index reporting, each active only
	 * when its optional argument is given. Cells are drawn through LazyGridItem without drag
	 * state, so itemContent is called directly.
	 */
	@Composable
	fun <T> CommonLazyGrid(
		modifier: Modifier = Modifier,
		params: LazyGridParams,
		state: LazyGridState? = null,
		onVisibleItemsChanged: ((items: List<Int>) -> Unit)? = null,
		items: List<T>,
		itemKey: ((index: Int, item: T) -> Any)? = null,
		itemContent: @Composable (item: T) -> Unit
	) = run {
		val gridState = state ?: rememberLazyGridState()
		val previousItemIds = remember { mutableStateOf(emptySet<Any>()) }

		// Without itemKey no keys can be compared, so adding items never scrolls.
		LaunchedEffect(key1 = items.size) {
			if (itemKey != null) {
				scrollOnNewItem(
					newItems = items,
					itemKey = itemKey,
					previousItemIds = previousItemIds,
					gridState = gridState
				)
			}
		}

		LaunchedEffect(key1 = gridState) {
			// The effect restarts only when gridState changes, so it keeps calling the callback
			// captured at launch.
			if (onVisibleItemsChanged != null) {
				snapshotFlow { gridState.layoutInfo.visibleItemsInfo }
					.map { items -> items.map { it.index } }
					.distinctUntilChanged()
					.collect {
						onVisibleItemsChanged(it)
					}
			}
		}

		Box(
			modifier = modifier,
			contentAlignment = Alignment.TopStart
		) {
			LazyVerticalGrid(
				columns                  = params.columns,
				modifier                 = Modifier.fillMaxSize(),
				state                    = gridState,
				contentPadding           = params.contentPadding,
				verticalArrangement      = params.verticalArrangement,
				horizontalArrangement    = params.horizontalArrangement,
				content                  = {
					itemsIndexed(
						items = items,
						key = itemKey
					) { _, item ->
						LazyGridItem(
							o           = item,
							itemContent = itemContent,
						)
					}
				}
			)
		}
	}

	/**
	 * Without drag state the item is drawn plainly. Otherwise its type, either given or derived
	 * from the drag state, selects a variant, and each missing slot falls back to itemContent.
	 */
	@Composable
	private fun <T> LazyGridItem(
		o: T,
		type: ItemType? = null,
		draggableState: MutableState<Draggable.DraggableState<T>>? = null,
		draggingContent: @Composable ((item: T) -> Unit)? = null,
		itemContent: @Composable (item: T) -> Unit,
		ghostContent: @Composable ((item: T) -> Unit)? = null,
		hoverContent: @Composable ((item: T) -> Unit)? = null,
		targetContent: @Composable ((item: T) -> Unit)? = null,
	) {
		if (draggableState == null) {
			itemContent(o)
			return
		}

		val type = type ?: getItemType(o, draggableState.value)
		// Keyed by type, so a change of the item's role fades the old content out while the new
		// content fades in.
		AnimatedContent(
			targetState    = type,
			transitionSpec = { fadeIn() togetherWith fadeOut() },
			label          = "LazyGridItem AnimatedContent"
		) { targetType ->
			when(targetType) {
				ItemType.Default -> itemContent(o)
				ItemType.Drag -> draggingContent?.invoke(o) ?: itemContent(o)
				ItemType.Ghost -> ghostContent?.invoke(o)
					?: itemContent(o)
				ItemType.Hover -> hoverContent?.invoke(o)
					?: itemContent(o)
				ItemType.Target -> targetContent?.invoke(o)
					?: itemContent(o)
			}
		}
	}

	/**
	 * A floating copy of the dragged item, offset by the drag delta through a stiff spring so it
	 * trails the finger slightly. Its padding matches the grid's content padding.
	 */
	@Composable
	private fun <T> LazyGridDraggableItem(
		item: T,
		draggableState: MutableState<Draggable.DraggableState<T>>? = null,
		contentPadding: PaddingValues,
		itemContent: @Composable (item: T) -> Unit,
		draggingContent: @Composable ((item: T) -> Unit)? = null,
	) {
		if (draggableState == null) {
			itemContent(item)
			return
		}

		val animX = animateFloatAsState(
			targetValue = draggableState.value.delta.x,
			label = "animX",
			animationSpec = spring(
				stiffness = Spring.StiffnessHigh
			)
		)

		val animY = animateFloatAsState(
			targetValue = draggableState.value.delta.y,
			label = "animY",
			animationSpec = spring(
				stiffness = Spring.StiffnessHigh
			)
		)

		// graphicsLayer applies the translation at draw time, so animation frames do not
		// re-measure the copy.
		val modifier = Modifier
			.padding(contentPadding)
			.graphicsLayer {
				translationX = animX.value
				translationY = animY.value
			}

		// Visible only while the status is Drag. The copy therefore appears on the first move
		// after the long press, not at the press itself, and fades out once the drag ends.
		AnimatedVisibility(
			visible    = draggableState.value.status == Draggable.Status.Drag,
			modifier   = modifier,
			enter      = fadeIn(),
			exit       = fadeOut(),
			content    = {
			draggingContent?.invoke(item) ?: itemContent(item)
		})
	}

	/**
	 * pointerInput is keyed on items, so a new list restarts the detector with callbacks that
	 * capture that list, keeping index lookups aligned with the grid. End and cancel stop
	 * auto-scroll and settle the drag in the same way.
	 */
	private fun <T> Modifier.draggable(
		items: List<T>,
		gridState: LazyGridState,
		draggableState: MutableState<Draggable.DraggableState<T>>,
		reorderState: MutableState<Draggable.ReorderState>,
		direction: Draggable.Direction,
		haptic: HapticFeedback,
		scrollerState: MutableState<AutoScroller.AutoScrollerState>,
		listener: DraggableLazyGridListener<T>
	) = composed {
		Modifier.pointerInput(items) {
			detectDragGesturesAfterLongPress(
				onDragStart = { offset ->
					haptic.performHapticFeedback(HapticFeedbackType.LongPress)
					onDragStarted(
						items = items,
						gridState = gridState,
						draggableState = draggableState,
						startOffset = offset,
						direction = direction
					)
				},
				onDrag = { change, dragAmount ->
					change.consume()
					onDragging(
						items = items,
						gridState = gridState,
						draggableState = draggableState,
						reorderState = reorderState,
						scrollerState = scrollerState,
						dragOffset = dragAmount,
						direction = direction,
						listener = listener
					)
				},
				onDragEnd = {
					scrollerState.value.job?.cancel()
					onDragEnded(items, gridState, draggableState, reorderState, listener)
				},
				onDragCancel = {
					scrollerState.value.job?.cancel()
					onDragEnded(items, gridState, draggableState, reorderState, listener)
				}
			)
		}
	}

	/**
	 * Finds the visible item whose bounds contain the press point, edges included. It stores that
	 * item, its layout info and its offset as the starting delta. A press in a gap matches nothing
	 * and leaves the state unchanged.
	 */
	private fun <T> onDragStarted(
		items: List<T>,
		gridState: LazyGridState,
		draggableState: MutableState<Draggable.DraggableState<T>>,
		startOffset: Offset,
		direction: Draggable.Direction
	) {
		gridState.layoutInfo.visibleItemsInfo
			.firstOrNull {
				val topLeft = IntOffset(
					x = it.offset.x,
					y = it.offset.y
				)
				val bottomRight = IntOffset(
					x = it.offset.x + it.size.width,
					y = it.offset.y + it.size.height
				)
				// The press point is truncated to whole pixels. For an item at (0, 120) sized
				// 300×100, a press at (150.7, 220.2) becomes (150, 220), which matches because 220
				// ≤ 120 + 100.
				val startX = startOffset.x.toInt()
				val startY = startOffset.y.toInt()

				(topLeft.x <= startX && startX <= bottomRight.x) &&
						(topLeft.y <= startY && startY <= bottomRight.y)
			}
			?.also {
				draggableState.value = draggableState.value.copy(
					item       = items[it.index],
					itemInfo   = it,
					delta      = Draggable.recalculateByDirection(
						Offset(
							x = it.offset.x.toFloat(),
							y = it.offset.y.toFloat()
						),
						direction
					),
					status     = Draggable.Status.Start
				)
			}
	}

	/**
	 * On each move it first picks the drop target and hovered item from the moved rectangle, each
	 * filtered by the listener. handleReorder then runs against the state before this move's
	 * update, so it can compare the new hovered item with the previous one. Auto-scroll runs last,
	 * on the updated state.
	 */
	private fun <T> onDragging(
		items: List<T>,
		gridState: LazyGridState,
		draggableState: MutableState<Draggable.DraggableState<T>>,
		reorderState: MutableState<Draggable.ReorderState>,
		scrollerState: MutableState<AutoScroller.AutoScrollerState>,
		dragOffset: Offset,
		direction: Draggable.Direction,
		listener: DraggableLazyGridListener<T>
	) {
		// Both values are set only by onDragStarted, so a move with no matched item does nothing.
		val item = draggableState.value.item ?: return
		draggableState.value.itemInfo ?: return
		// delta is the dragged item's position, not the finger's offset. It starts at the item's
		// layout offset, so a start of (0, 120) plus a move of (0, 15) gives (0, 135) before
		// recalculateByDirection.
		val delta = draggableState.value.delta + dragOffset
		val params = Draggable.ItemParams.getParams(
			draggableState.value.itemInfo!!,
			delta
		)


		// dropEnabled can veto a target. A vetoed target is stored as null, so it is neither shown
		// as Target nor dropped on.
		val dropTargetItem = getDropTargetItem(
			itemParams = params,
			gridState = gridState,
			draggableState.value,
			items = items
		)?.takeIf {
			listener.dropEnabled(it)
		}

		val hoveredItem = getHoveredItem(
			itemParams = params,
			gridState = gridState,
			draggableState.value,
			items = items
		)?.takeIf {
			listener.reorderEnabled(item, it)
		}

		// Receives hoveredItem after the reorderEnabled filter, so a refused item cancels any
		// pending reorder.
		handleReorder(
			reorderState,
			draggableState,
			items,
			hoveredItem,
			listener
		)

		draggableState.value = draggableState.value
			.copy(
				delta          = Draggable.recalculateByDirection(delta, direction),
				status         = Draggable.Status.Drag,
				hoveredItem    = hoveredItem,
				dropTargetItem = dropTargetItem
			)

		handleAutoScroll(
			scrollOffset	= AutoScroller.calculateOffset(
				state          = scrollerState.value,
				gridState      = gridState,
				draggableState = draggableState.value,
				time           = 0L
			),
			scrollerState   = scrollerState,
			gridState       = gridState,
			draggableState  = draggableState
		)
	}

	/**
	 * Schedules listener.onReordered 500 ms after the dragged item's centre enters another item,
	 * passing that item's current index. The delay means that passing briefly over an item cancels
	 * before anything fires. Hovering the drop target stored by the previous move, or hovering
	 * nothing, cancels the job. While a job is pending for the same hovered item it is left to
	 * run, and a different item replaces it.
	 */
	private fun <T> handleReorder(
		reorderState: MutableState<Draggable.ReorderState>,
		draggableState: MutableState<Draggable.DraggableState<T>>,
		items: List<T>,
		hoveredItem: T?,
		listener: DraggableLazyGridListener<T>
	) {
		val item = draggableState.value.item
		when {
			item != null &&
					hoveredItem != null &&
					hoveredItem != item &&
					hoveredItem != draggableState.value.dropTargetItem -> {
				val draggedOverItemIndex = items.indexOf(hoveredItem)
				if (draggedOverItemIndex < 0) return

				when {
					reorderState.value.job?.isActive == true -> {
						if (hoveredItem == draggableState.value.hoveredItem) {
							return
						}
						reorderState.value.job?.cancel()
					}
				}

				// The index comes from indexOf at scheduling time, in the list captured by this
				// gesture.
				reorderState.value.copy(job = reorderState.value.scope.launch {
					delay(500)
					listener.onReordered(
						item = item,
						index = draggedOverItemIndex
					)
				}).also {
					reorderState.value = it
				}
			}
			else -> reorderState.value.job?.cancel()
		}
	}


	/**
	 * Returns the first visible item whose inclusive rectangle holds all four corners of the
	 * dragged rectangle, skipping the dragged item by equality. For items of equal size this means
	 * near-exact alignment, within the pixel truncation of isInside.
	 */
	private fun <T> getDropTargetItem(
		itemParams: Draggable.ItemParams,
		gridState: LazyGridState,
		draggableState: Draggable.DraggableState<T>,
		items: List<T>
	): T? {
		return gridState.layoutInfo.visibleItemsInfo.firstOrNull { item ->
			val itemRect = getItemRect(item)
			itemParams.topLeft.isInside(itemRect)
					&& itemParams.topRight.isInside(itemRect)
					&& itemParams.bottomLeft.isInside(itemRect)
					&& itemParams.bottomRight.isInside(itemRect)
		}
			?.let { items[it.index].takeIf { it != draggableState.item } }
	}

	/**
	 * Uses the same search as getDropTargetItem but with the centre point only, so an item counts
	 * as hovered once the dragged item's centre crosses into it.
	 */
	private fun <T> getHoveredItem(
		itemParams: Draggable.ItemParams,
		gridState: LazyGridState,
		draggableState: Draggable.DraggableState<T>,
		items: List<T>
	): T? {
		return gridState.layoutInfo.visibleItemsInfo.firstOrNull { item ->
			val itemRect = getItemRect(item)
			itemParams.center.isInside(itemRect)
		}
			?.let { items[it.index].takeIf { it != draggableState.item } }
	}

	/**
	 * An inclusive rectangle from offset to offset + size. A 300×100 item at (0, 120) spans (0,
	 * 120) to (300, 220).
	 */
	private fun getItemRect(itemInfo: LazyGridItemInfo): IntRect {
		return IntRect(
			itemInfo.offset,
			itemInfo.offset + itemInfo.size.toIntOffset()
		)
	}

	/**
	 * Cancels any pending reorder, then reports a drop only if a target is stored and dropEnabled
	 * still accepts it. The floating copy's delta is then set to the target's on-screen position,
	 * or else to the dragged item's stored offset, so it springs there while fading out.
	 */
	private fun <T> onDragEnded(
		items: List<T>,
		gridState: LazyGridState,
		draggableState: MutableState<Draggable.DraggableState<T>>,
		reorderState: MutableState<Draggable.ReorderState>,
		listener: DraggableLazyGridListener<T>
	) {
		reorderState.value.job?.cancel()
		val dragItem = draggableState.value.item
		val dropItem = draggableState.value.dropTargetItem
		val itemOffset = draggableState.value.itemInfo?.offset
			?.let {
				Offset(
					x = it.x.toFloat(),
					y = it.y.toFloat()
				)
			}
		// A null drop item gives index -1 unless the list holds null. That index matches no
		// visible item, so dropOffset is null.
		val dropOffset = items.indexOf(dropItem).let { dropIndex ->
			gridState.layoutInfo.visibleItemsInfo
				.firstOrNull { it.index == dropIndex }
				?.let {
					Offset(
						x = it.offset.x.toFloat(),
						y = it.offset.y.toFloat()
					)
				}
		}

		when {
			(dropOffset ?: itemOffset) != null &&
					dragItem != null &&
					dropItem != null &&
					listener.dropEnabled(dropItem) -> {
				listener.onItemDropped(
					Draggable.DropItem(
						source = dragItem,
						target = dropItem
					)
				)
			}
			else -> {}
		}

		draggableState.value = draggableState.value.copy(
			delta          = dropOffset ?: itemOffset ?: return,
			hoveredItem    = null,
			dropTargetItem = null,
			status         = Draggable.Status.Off
		)
	}

	// Прокручивает к первому новому элементу, если он сейчас не виден
	private suspend fun <T> scrollOnNewItem(
		newItems: List<T>,
		itemKey: (index: Int, item: T) -> Any,
		previousItemIds: MutableState<Set<Any>>,
		gridState: LazyGridState
	) {
		val previousIds = previousItemIds.value
		// Keys are saved before the size check, so removing items also refreshes the baseline, and
		// an item added back later counts as new.
		previousItemIds.value = newItems.indices.mapTo(HashSet(newItems.size)) { index ->
			itemKey(index, newItems[index])
		}
		// Only growth can bring a new item, so a same-size change never scrolls.
		if (newItems.size <= previousIds.size) return

		// For example, keys [a, b] followed by [a, x, b] give index 1, the first key not seen
		// before.
		val newItemIndex = newItems.indices.firstOrNull { index ->
			itemKey(index, newItems[index]) !in previousIds
		} ?: return

		// No scroll happens when the index lies between the first and last visible index. An empty
		// layout, such as before the first measure, always scrolls.
		val visibleItemsInfo = gridState.layoutInfo.visibleItemsInfo
		if (visibleItemsInfo.isNotEmpty() &&
			newItemIndex in visibleItemsInfo.first().index..visibleItemsInfo.last().index
		) {
			return
		}
		gridState.animateScrollToItem(newItemIndex)
	}

	/**
	 * Acts only for the dragged item, matched by the key stored in its layout info. It re-reads
	 * the item value and layout info at the item's current index, so after a reorder the drag
	 * still points at the same entry. An off-screen item keeps its old info.
	 */
	private fun <T> updateItemInfoIfNeed(
		key: Any,
		draggableState: MutableState<Draggable.DraggableState<T>>,
		gridState: LazyGridState,
		items: List<T>
	) {
		val itemInfo = draggableState.value.itemInfo
		if (itemInfo == null || itemInfo.key != key) return

		val info = gridState.layoutInfo.visibleItemsInfo
			.firstOrNull { it.key == key }
			?: return

		draggableState.value = draggableState.value.copy(
			item     = items[info.index],
			itemInfo = info
		)
	}

	/**
	 * Checks in priority order. The dragged item becomes Ghost while the status is Drag. A hovered
	 * item that is not the drop target becomes Hover, and the drop target becomes Target. During
	 * the Start status the dragged item still shows Default.
	 */
	private fun <T> getItemType(
		item: T,
		draggableState: Draggable.DraggableState<T>? = null
	): ItemType {
		if (draggableState == null) return ItemType.Default

		return when {
			draggableState.item == item &&
					draggableState.status == Draggable.Status.Drag -> ItemType.Ghost
			draggableState.hoveredItem == item &&
					draggableState.dropTargetItem != item -> ItemType.Hover
			draggableState.dropTargetItem == item -> ItemType.Target
			else -> ItemType.Default
		}
	}

	/**
	 * A zero offset stops scrolling, and a non-zero offset starts a loop that scrolls by that many
	 * pixels each frame. Offsets arriving while a loop runs are ignored, so speed and direction
	 * stay as they started until a zero offset stops the loop.
	 */
	private fun <T> handleAutoScroll(
		scrollOffset: Float,
		scrollerState: MutableState<AutoScroller.AutoScrollerState>,
		gridState: LazyGridState,
		draggableState: MutableState<Draggable.DraggableState<T>>
	) {
		fun isActive() = scrollerState.value.job?.isActive == true

		if (scrollOffset == 0f) {
			scrollerState.value.job?.cancel()
			scrollerState.value = scrollerState.value.copy(job = null)
			return
		}

		if (isActive()) return

		scrollerState.value = scrollerState.value.copy(
			job = scrollerState.value.scope.launch {
				// Inside the launched block, isActive without parentheses is the coroutine's own
				// flag, not the local function above, so cancelling the job ends the loop.
				while (isActive) {
					gridState.scrollBy(scrollOffset)
					// Waits for the next frame, so the grid advances by scrollOffset once per
					// frame.
					withFrameNanos { }
				}
			}
		)
	}

	private fun IntSize.toIntOffset() = IntOffset(this.width, this.height)

	/**
	 * Truncates toward zero and counts both edges as inside. For example, -0.7 becomes 0, and a
	 * point on a shared edge falls inside both rectangles, so firstOrNull picks the earlier
	 * visible one.
	 */
	private fun Offset.isInside(rect: IntRect): Boolean {
		return x.toInt() in rect.left..rect.right && y.toInt() in rect.top..rect.bottom
	}



	/**
	 * dragEnabled is queried on every composition, and dropEnabled and reorderEnabled on every
	 * move. The grid notifies the listener when visible indices change, when a scheduled reorder
	 * fires and when an item is dropped.
	 */
	interface DraggableLazyGridListener<T> {

		/**
		 * Switching this value adds or removes both the gesture modifier and the floating copy.
		 */
		fun dragEnabled(): Boolean

		/**
		 * Called for each move's candidate target and again at drag end, right before
		 * onItemDropped.
		 */
		fun dropEnabled(item: T?): Boolean

		/*
		 Сообщает об изменении видимых элементов
		 */
		fun onVisibleItemsChanged(visibleIndices: List<Int>)


		/*
		 Проверяет возможность произвести манипуляцию над элементом
		 элементом, над которым производится перетаскивание
		 */
		fun reorderEnabled(source: T, target: T?): Boolean

		/*
		 Возвращает индекс того элемента коллекции,
		 на месте которого находится сейчас или ожидает расположиться
		 перетаскиваемый элемент
		 */
		fun onReordered(item: T, index: Int)

		/*
		 Возвращает элемент, который мы планируем переместить,
		 и элемент, на место которого планируем переместить
		 */
		fun onItemDropped(dropItem: Draggable.DropItem<T>)
	}

	/**
	 * Item interaction callbacks: a click, a checkbox toggle carrying its ToggleableState, a menu
	 * button, and a long press that carries no item.
	 */
	interface TreeItemsGridListener<T> {

		/*
		 Возвращает нажатый элемент коллекции
		 */
		fun onItemClick(item: T)

		/*
	 	 Возвращает нажатый на кнопку-чекбокс элемент
	 	 */
		fun onItemCheckedChanged(
			item: T,
			state: ToggleableState
		)

		/*
		 Возвращает нажатый на кнопку-меню элемент
		 */
		fun onItemMenuClick(item: T)

		/*
		 Сообщает, что пользователь удерживает элемент
		 */
		fun onLongClick()
	}
}
