// Stands in for the old Aria download API (com.arialyy.aria.core), which isn't served at the API the
// app calls: the entity type a scheduler listener is typed on. Nothing reads it; a DownloadTask keeps
// its own key and path.
package com.arialyy.aria.core.inf;

public abstract class AbsNormalEntity {
}
