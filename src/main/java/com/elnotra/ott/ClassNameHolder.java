/*
 * Exposes the interface's own fully qualified class name as a constant.
 */
package com.elnotra.ott;

public interface ClassNameHolder {

    String className = ClassNameHolder.class.getName();

}
