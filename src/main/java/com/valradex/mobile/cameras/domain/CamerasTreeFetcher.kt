/*
 * Names the TreeFetcher contract for cameras without adding members.
 */
package com.valradex.mobile.cameras.domain

import com.valradex.mobile.tree.domain.TreeFetcher

interface CamerasTreeFetcher : TreeFetcher
