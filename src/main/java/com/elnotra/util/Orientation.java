/*
 * Two orientations, each with a fixed integer code: vertical is 0 and horizontal is 1.
 */
package com.elnotra.util;

public enum Orientation {  
    vertical(0), horizontal(1);  
      
    private final int value;  
  
    private Orientation(int value) {  
        this.value = value;  
    }  
  
    public final int getValue() {  
        return value;
    }  
}
