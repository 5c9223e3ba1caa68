/*
 * Marks the TreeFetcher used for view grids and adds no members.
 */
package com.valradex.mobile.viewgrids.domain

import com.valradex.mobile.tree.domain.TreeFetcher

interface ViewGridsTreeFetcher : TreeFetcher
