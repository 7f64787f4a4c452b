package app.tab;

/**
 * The content of one tab; declares no members.
 */
public interface TabContent {
}
