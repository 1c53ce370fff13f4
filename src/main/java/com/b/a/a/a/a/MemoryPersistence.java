/*
 * Keeps persisted messages in a Hashtable held in memory, so nothing outlives the object; open
 * creates the table and every other method works on it.
 */
package com.b.a.a.a.a;

import com.b.a.a.a.Persistable;
import com.b.a.a.a.Persistence;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A simple persistence mechanism that stores data in memory.
 */
public final class MemoryPersistence implements Persistence {
  
  private Hashtable store;

  @Override
  public final Persistable get(String key) { 
    return (Persistable) store.get(key);
  }

  @Override
  public final void clear() {  
    store.clear();
  }

  @Override
  public final void put(String key, Persistable persistable) {    
    // Hashtable rejects null keys and values with a NullPointerException.
    store.put(key, persistable);
  }

  @Override
  public final void open(String clientId, String serverURI) {
    // open must run before any other method, because store is created only here; calling it again
    // throws away everything stored before.
    store = new Hashtable(); 
  }
  
  @Override
  public final Enumeration keys() { 
    return store.keys();
  }

  @Override
  public final void remove(String key) {  
    store.remove(key);
  }
  
  @Override
  public final void reset() {
    // reset empties the table exactly as clear does.
    store.clear();
  }

  @Override
  public final boolean containsKey(String key) { 
    return store.containsKey(key);
  }

}
