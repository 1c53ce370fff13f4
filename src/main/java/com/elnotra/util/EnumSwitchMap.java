package com.elnotra.util;

/**
 * Holder for the enum switch tables. The compiler generates the ordinal
 * lookup arrays from the switch statements over the remote and language
 * enums, so they are not written out here.
 */
final class EnumSwitchMap
{
}
