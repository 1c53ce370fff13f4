/*
 * Paging directions: previous, next, or a default with no direction.
 */
package com.elnotra.util;

public enum PageDirection {

    previous, next, _default;
}
