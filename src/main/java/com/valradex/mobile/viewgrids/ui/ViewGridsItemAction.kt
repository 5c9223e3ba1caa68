/*
 * Declares a sealed base class for item actions, with no members of its own.
 */
package com.valradex.mobile.viewgrids.ui

sealed class ViewGridsItemAction
