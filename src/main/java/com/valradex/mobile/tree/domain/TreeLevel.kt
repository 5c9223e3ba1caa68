/*
 * Base holder pairing a root folder with its folders and typed items; subclasses may override
 * them.
 */
package com.valradex.mobile.tree.domain

abstract class TreeLevel<T>(
    open val rootFolder: TreeItem,
    open val folders: List<TreeItem>,
    open val items: List<T>
)
