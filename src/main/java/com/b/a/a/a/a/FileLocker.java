package com.b.a.a.a.a;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.InvocationTargetException;

/**
 * Acquires a lock on a specific file to ensure no other process is using it too. If Java
 * libraries for this functionality are not available to this virtual machine, we ignore this
 * check.
 */
public final class FileLocker {

  /**
   * The file that is locked.
   */
  private RandomAccessFile file;
  
	/**
	 * The FileLock instance, held through reflection.
	 */
	private Object lock;
  
  /**
   * Tries to lock the specified file.
   * @param f
   */
  public FileLocker(File f) throws FileNotFoundException, InvocationTargetException {
	  // Reflection keeps this class loadable where java.nio is absent; there the file is never
	  // opened and unlock() does nothing.
	  if (ExceptionFactory.isClassAvailable("java.nio.channels.FileLock")) {
		  try {
			  file = new RandomAccessFile(f, "rw");
			  Object channel = file.getClass().getMethod("getChannel").invoke(file);
			  // tryLock does not block and gives null when another program holds the lock.
			  // Exceptions it throws reach the caller wrapped in InvocationTargetException.
			  lock = channel.getClass().getMethod("tryLock").invoke(channel);
		  } catch (NoSuchMethodException e) {
			  lock = null;
		  } catch (IllegalArgumentException e) {
			  lock = null;
		  } catch (IllegalAccessException e) {
			  lock = null;
		  }
	  } 
  }
  
  /**
   * Release the lock on the file. If undefined calling this method will have
   * no effect.
   */
  public void unlock() {
    try { 
    	if (lock != null) {
    		// The lock is released before the file is closed; failures in either step are ignored.
    		lock.getClass().getMethod("release").invoke(lock);
    	}
    } catch (Exception ex) {
      // ignore
    }
    if (file != null) {
      try {
        file.close();
      } catch (IOException ex) {
        // ignore
      }
    }
  }

}
