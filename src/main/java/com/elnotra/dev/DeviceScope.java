package com.elnotra.dev;

/**
 * Scopes passed to setMode. Each one carries a private code that nothing here reads.
 */
public enum DeviceScope {
   local(0),
   control(1),
   diy(2);
   private final int code;

   private DeviceScope(int code) {
      this.code = code;
   }

}
