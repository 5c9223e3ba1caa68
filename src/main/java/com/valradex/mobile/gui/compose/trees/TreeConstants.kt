package com.valradex.mobile.gui.compose.trees

/**
 * Values are plain Int dp, so wrap them with .dp where used. Tile sizes are minimums: a phone tile
 * grows from 164 dp wide in portrait to 189 dp in landscape while its height stays 150 dp.
 * BUTTON_SIZE_DP (40) fits within both row heights (44 and 50).
 */
internal object TreeConstants {

	/** Tile width on mobile Portrait */
	const val TILE_PHONE_MIN_WIDTH_DP = 164

	/** Tile height on mobile Portrait */
	const val TILE_PHONE_MIN_HEIGHT_DP = 150

	/** Tile width on mobile Landscape */
	const val TILE_LANDSCAPE_PHONE_MIN_WIDTH_DP = 189

	/** Tile height on mobile Landscape */
	const val TILE_LANDSCAPE_PHONE_MIN_HEIGHT_DP = 150


	/** Tile width on tablet Portrait */
	const val TILE_TABLET_MIN_WIDTH_DP = 228

	/** Tile height on tablet Portrait */
	const val TILE_TABLET_MIN_HEIGHT_DP = 164

	/** Tile width on tablet Landscape */
	const val TILE_LANDSCAPE_TABLET_MIN_WIDTH_DP = 234

	/** Tile height on tablet Landscape */
	const val TILE_LANDSCAPE_TABLET_MIN_HEIGHT_DP = 190

	/** Tile title height */
	const val TILE_TITLE_CONTAINER_HEIGHT_DP = 44


	/** Tile padding horizontal */
	const val TILE_PADDING_HORIZONTAL_DP = 3

	/** Tile padding top */
	const val TILE_PADDING_TOP_DP = 6


	/** Tile corner radius */
	const val TILE_CORNER_RADIUS_DP = 5


	/** Folder row height */
	const val FOLDER_ROW_HEIGHT_DP = 44

	/** Camera row height */
	const val CAMERA_ROW_HEIGHT_DP = 50

	/** Views Grid row height */
	const val VIEW_GRID_ROW_HEIGHT_DP = 50

	/** Item row horizontal padding from start */
	const val ROW_START_PADDING_DP = 20

	/** Item row horizontal padding from end */
	const val ROW_END_PADDING_DP = 10

	/** Icon size */
	const val ROW_ICON_SIZE_DP = 28

	/** Text Start Padding */
	const val ROW_TEXT_START_PADDING_DP = 4

	/** Text under the title height */
	const val ROW_SUB_TEXT_HEIGHT_DP = 16


	/** Item button size */
	const val BUTTON_SIZE_DP = 40

}
