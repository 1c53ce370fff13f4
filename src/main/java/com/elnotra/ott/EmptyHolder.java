/*
 * Class with no members; it carries no state or behaviour.
 */
package com.elnotra.ott;

public final class EmptyHolder {

    
}
