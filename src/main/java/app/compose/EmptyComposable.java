/*
 * Implements ComposeBlock and declares no members of its own.
 */
package app.compose;

import blocks.ComposeBlock;

public final class EmptyComposable implements ComposeBlock {
}
