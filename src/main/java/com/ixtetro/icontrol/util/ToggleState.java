/*
 * A two-valued on/off flag, visible only within this package.
 */
package com.ixtetro.icontrol.util;

enum ToggleState {ON, OFF;}
