package blocks;

/**
 * A marker type with no members (app.compose.EmptyComposable implements it and holds nothing).
 */
public interface ComposeBlock {
}
