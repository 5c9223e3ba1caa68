/*
 * An empty final class with no members, fields or state.
 */
package com.valradex.mobile;

public final class MainApplication_ComponentTreeDeps {
}
