package com.b.a.a.a.a;

import com.b.a.a.a.ClientToken;

/**
 * Interface used when looking-up a token
 */
public interface TokenLookup {

  /**
   * @param key 
   * @return the token
   */
  public ClientToken lookup(String key);
}
