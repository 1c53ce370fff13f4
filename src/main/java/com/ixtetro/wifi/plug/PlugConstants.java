/*
 * Empty interface that only inherits TimeFormats, so implementing it brings in TAG and the two
 * date formats.
 */
package com.ixtetro.wifi.plug;

public interface PlugConstants extends TimeFormats {
}
