package com.valradex.mobile.gui.compose.trees

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Each member passes its arguments unchanged to the matching numbered function.
 */
internal object TreeComponents {

	@Composable
	fun MenuButton(
		modifier: Modifier,
		enabled: Boolean,
		onClick: () -> Unit
	) = MenuButton120(modifier, enabled, onClick)

	@Composable
	fun FavoriteTileButton(
		modifier: Modifier,
		enabled: Boolean,
		isFavorite: Boolean,
		onClick: (Boolean) -> Unit
	) = FavoriteTileButton97(modifier, enabled, isFavorite, onClick)

	@Composable
	fun FavoriteListButton(
		modifier: Modifier,
		isTwoLined: Boolean,
		enabled: Boolean,
		onClick: (Boolean) -> Unit
	) = FavoriteListButton53(modifier, isTwoLined, enabled, onClick)

	/**
	 * Only this entry point takes a nullable onClick.
	 */
	@Composable
	fun RemoveButton(
		modifier: Modifier,
		enabled: Boolean,
		onClick: (() -> Unit)?
	) = RemoveButton62(modifier, enabled, onClick)

	@Composable
	fun EmptyFolderPlaceholder(
		modifier: Modifier = Modifier
	) = EmptyFolderPlaceholder66(modifier)
}


/**
 * The Light and Dark previews for MenuButton, RemoveButton and EmptyFolderPlaceholder pass
 * identical arguments.
 */
@Composable
private fun MenuButtonPreviewLight() {
	TreeComponents.MenuButton(
		Modifier,
		true,
		{}
	)
}

@Composable
private fun MenuButtonPreviewDark() {
	TreeComponents.MenuButton(
		Modifier,
		true,
		{}
	)
}

/**
 * The Light preview is enabled and the Dark one disabled. Both show the favorite state.
 */
@Composable
private fun FavoriteTileButtonPreviewLight() {
	TreeComponents.FavoriteTileButton(
		Modifier,
		true,
		true,
	) { }
}

@Composable
private fun FavoriteTileButtonPreviewDark() {
	TreeComponents.FavoriteTileButton(
		Modifier,
		false,
		true,
	) { }
}

/**
 * The Light preview is single-lined and the Dark one two-lined. Both are enabled.
 */
@Composable
private fun FavoriteListButtonPreviewLight() {
	TreeComponents.FavoriteListButton(
		Modifier,
		false,
		true
	) { }
}

@Composable
private fun FavoriteListButtonPreviewDark() {
	TreeComponents.FavoriteListButton(
		Modifier,
		true,
		true
	) { }
}

@Composable
private fun RemoveButtonPreviewLight() {
	TreeComponents.RemoveButton(
		Modifier,
		true,
		{}
	)
}

@Composable
private fun RemoveButtonPreviewDark() {
	TreeComponents.RemoveButton(
		Modifier,
		true,
		{}
	)
}

@Composable
private fun EmptyFolderPlaceholderPreviewLight() {
	TreeComponents.EmptyFolderPlaceholder(Modifier)
}

@Composable
private fun EmptyFolderPlaceholderPreviewDark() {
	TreeComponents.EmptyFolderPlaceholder(Modifier)
}
