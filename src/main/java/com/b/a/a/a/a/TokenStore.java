package com.b.a.a.a.a;

import com.b.a.a.a.ClientException;
import com.b.a.a.a.a.a.ClientLogger;
import com.b.a.a.a.a.b.ConnectAckPacket;
import com.b.a.a.a.a.b.ConnectPacket;
import com.b.a.a.a.a.b.DataPacket;
import com.b.a.a.a.a.b.DisconnectPacket;
import com.b.a.a.a.a.b.IdPacket;
import com.b.a.a.a.a.b.IdentifiedPacket;
import com.b.a.a.a.a.b.PingRequestPacket;
import com.b.a.a.a.a.b.PingResponsePacket;
import com.b.a.a.a.a.b.WireMessage;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Store a token against a key
 */
public final class TokenStore {

  private ClientException fatalError = null;
  private boolean failed = false;
  /**
   * Keys are Integer message ids, except for ping, connect and disconnect, whose token object is
   * its own key.
   */
  private Hashtable pending = new Hashtable();  
  private Token pingToken;
  private Token connectToken;
  private Token disconnectToken;
  private ClientLogger logger;
  
  
  public TokenStore(ClientLogger logger) {
    this.logger = logger;
    pingToken = new Token(logger);
    connectToken = new Token(logger);
    disconnectToken = new Token(logger);
  }
  
  /**
   * Matches a response to its token. Ping responses and connect acks give the fixed tokens, which
   * are returned even when not stored in pending; anything else is looked up by message id, or
   * null.
   */
  private Token findSpecialToken(WireMessage packet) {
    Token token;
    if (packet instanceof PingResponsePacket) {
      token = pingToken;
    } else if (packet instanceof ConnectAckPacket) {
      token = connectToken;
    } else {
      // Otherwise find the token by message ID
      token = (Token) pending.get(new Integer(packet.getMessageId()));
    }
    return token;  
  }
  
  /**
   * Returns the stored token for this message id if there is one, so packets sharing an id share
   * one token; only a new token takes the packet's callback.
   */
  protected Token getOrCreateToken(IdentifiedPacket key) {
    Integer id = new Integer(key.getMessageId());
    Token token;
    
    if (pending.containsKey(id)) {
      token = (Token) pending.get(id);
      if (logger.isTraceOn()) {
        logger.trace(302, new Object[]{key, id, token});
      }
    }
    else {
      token = new Token(logger, key);
      pending.put(id, token);
      if (logger.isTraceOn()) {
        logger.trace(303, new Object[]{key, id, token});
      }
    }
    return token;
    
  }
 
  /**
   * @param packet
   * @return the token corresponding to this packet
   */
  public Token getToken(WireMessage packet) {
    // Incoming data packets are matched as responses; outgoing packets use the key createToken
    // stored them under. Returns null when nothing is stored.
    Token token;
    if (packet instanceof DataPacket) {
      token = findSpecialToken((DataPacket) packet);
    } else {    
      Object key;
      
      if (packet instanceof PingRequestPacket) {
        key = pingToken;
      } else if (packet instanceof ConnectPacket) {
        key = connectToken;
      } else if (packet instanceof DisconnectPacket) {
        key = disconnectToken;
      } else {
        key = new Integer(packet.getMessageId());
      }
      
      token = (Token) pending.get(key);
    }
    return token;  
  }
  
  /**
   * Clears outstanding tokens
   */
  public void clear() {
    logger.trace(305);
    pending.clear();
  }
  
  /**
   * Called when a response has been received from the server in order to store the response in the correct
   * token.
   * @param response
   */
  protected void completeToken(DataPacket response) {
    // The token is found before removal, so the fixed ping and connect tokens still get their
    // response.
    Token token = findSpecialToken(response);
    removeToken(response); 
    if (token != null) {
      token.setResponse(response);
    }
  }
  
  /**
   * Fail any outstanding tokens due to a fatal error 
   * @param ex The exception which is passed to each token
   */
  protected void failAll(ClientException ex) {
    // Until the next ConnectPacket, createToken hands out tokens that already carry this error.
    failed = true;
    fatalError = ex;
    
    Token token;
    Enumeration tokens = pending.elements();
    logger.trace(304, null, ex);
    while (tokens.hasMoreElements()) {
      token = (Token) tokens.nextElement();
      if (token != null) {
        // Don't wake-up waiters until the packet has been completed.
        synchronized (token) {  
          token.setError(ex);
        }
      }
    }
  }
  /**
   * Remove a token from the store (if present)
   * @param packet
   */
  public Token removeToken(WireMessage packet) {
    Object key;
    // Connect acks and disconnects use the object key; everything else, ping responses included,
    // is removed by message id.
    if (packet instanceof ConnectAckPacket) {
      key = connectToken;
    } else if (packet instanceof DisconnectPacket) {
      key = disconnectToken;
    } else {
      key = new Integer(packet.getMessageId());  
    }
    
    if (logger.isTraceOn()) {
      logger.trace(301, new Object[]{packet, key});
    }
    Token token = (Token) pending.remove(key);
    
    return token;
    
  }
  
  /**
   * Creates and stores the token for a packet
   * @param packet
   */
  protected Token createToken(WireMessage packet) {
    
    Token token;
    Object key;
    
    // Ping reuses one token. Connect and disconnect get a new token each time, so threads holding
    // an earlier one keep it.
    if (packet instanceof PingRequestPacket) {
      token = pingToken;
      key = token;
    } else if (packet instanceof ConnectPacket) {
      // Connect uses a special token and clears any earlier failure
      failed = false;
      fatalError = null;
      
      connectToken = new Token(logger);
      token = connectToken;
      key = token;
    } else if (packet instanceof DisconnectPacket) {
      disconnectToken = new Token(logger);
      token = disconnectToken;
      key = token;
    } else if (packet instanceof IdPacket) {
      // Takes whatever getToken returns for this packet instead of making a new token.
      key = new Integer(packet.getMessageId());
      token = getToken(packet);
    } else if (packet instanceof IdentifiedPacket) {
      key = new Integer(packet.getMessageId());
      token = new Token(logger, (IdentifiedPacket) packet);
    } else {
      key = new Integer(packet.getMessageId());
      token = new Token(logger);
    }
    
    if (logger.isTraceOn()) {
      logger.trace(300, new Object[] { packet, key, token.toString() });
    }
    pending.put(key, token);
    
    // A token created after failAll is failed at once, so nothing waits on a dead connection.
    if (failed) {
      token.setError(fatalError);
    }
    
    return token;
  }
}
