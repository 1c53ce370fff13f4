/*
 * Empty interface that declares no callbacks for implementers to provide.
 */
package com.elnotra.view;

public interface ScrollListener {
}
