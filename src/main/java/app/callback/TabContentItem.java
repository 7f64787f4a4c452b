/*
 * Extends TabContent without adding anything, giving that type another name.
 */
package app.callback;

import app.tab.TabContent;

public interface TabContentItem extends TabContent {
}
