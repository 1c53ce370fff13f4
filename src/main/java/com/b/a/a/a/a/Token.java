package com.b.a.a.a.a;

import com.b.a.a.a.ClientException;
import com.b.a.a.a.ResponseCallback;
import com.b.a.a.a.TokenListener;
import com.b.a.a.a.a.a.ClientLogger;
import com.b.a.a.a.a.b.DataPacket;
import com.b.a.a.a.a.b.IdentifiedPacket;
import com.b.a.a.a.a.b.WireMessage;

/**
 * Used to track an outstanding request to a server such as sending a 
 * publish or subscribe
 */
public final class Token implements TokenListener { 

  /**
   * stateLock guards response, error and hasResponse for getResponse; waitLock guards completion
   * for waitUntilComplete. setError notifies both.
   */
  private Object stateLock = new Object();
  private Object waitLock = new Object();
  private WireMessage response = null;
  private ClientException error = null;
  private boolean completed = false;
  private boolean hasResponse = false;
  private int messageId = 0;
  private ResponseCallback callback = null;
  private ClientLogger logger;
  
  Token(ClientLogger logger) {
    this.logger = logger;
  }
  
  Token(ClientLogger logger, IdentifiedPacket packet) {
    this.logger = logger;
    this.callback = packet.getCallback();
    this.messageId = packet.getMessageId();
  }
  
  /**
   * Waits for the whole request to be completed including final responses
   * from the server.
   * @throws ClientException
   */
  protected void waitUntilComplete() throws ClientException {
    // Waits only once: a wake-up without completion, from setError or otherwise, throws the stored
    // error or code 6.
    synchronized (waitLock) {
      synchronized (stateLock) {
        // If initial error whilst sending then don't wait
        if (error != null) {
          throw error;
        }  
      }  
      if (!completed) {
        try {
          waitLock.wait();
        } catch (InterruptedException e) {
        }
      }
      if (!completed) {
          if (error == null) {
            throw ExceptionFactory.createException(6);
          } else {
            throw error;
          }
      }
    }
  }

  public void waitForResponse(long timeout) throws ClientException {
	  WireMessage response = getResponse(timeout);
	  // Times out only when no response was ever set; a null response that was set counts as
	  // received.
	  if (response == null && !hasResponse) {
		  if (logger.isTraceOn()) {
			  logger.trace(406, new Object[] {new Long(timeout)});
	      }
		  throw new ClientException(32000);
	  }
  }
  
  protected void setResponse(WireMessage response) {
	  logger.trace(404, new Object[] {this, response});
	  synchronized (stateLock) {
		  // A data packet response drops the callback.
		  if (response instanceof DataPacket) {
			  this.callback = null;
		  }
	      this.response = response;
	      hasResponse = true;
	      stateLock.notifyAll();
	  }
  }
  
  protected void setError(ClientException ex) {
	  logger.trace(405, new Object[]{this}, ex);
	  synchronized (stateLock) {
	      this.error = ex;
	      stateLock.notifyAll();
	  }
	  synchronized (waitLock) {
		  waitLock.notifyAll();
	  }
  }
  
  /**
   * Waits up to maxWaitTime milliseconds, or for ever if -1, for the response.
   */
  protected WireMessage getResponse(long maxWaitTime) throws ClientException {
    synchronized (stateLock) {
      if (logger.isTraceOn()) {
        logger.trace(400, new Object[] {this, 
        		new Long(maxWaitTime),
        		new Boolean(completed),
        		new Boolean(hasResponse),
        		this.error == null ? "false" : "true",
        		response}, error);
      }

      // A response already set is returned without waiting, even if an error was set too.
      if (hasResponse) {
        return this.response; 
      } else if (error != null) {
        // Drop through and throw the exception as no response has been set   
      } else { 
        // Wait for a bit for a response to be set, once this is done
        // we will either have a valid response, an error or the max
        // wait time will have expired
        try {
          // -1 waits with no limit; Object.wait(0) also waits with no limit.
          if (maxWaitTime == -1) {
            stateLock.wait();
          } else {
            stateLock.wait(maxWaitTime);
          }
        } catch (InterruptedException ex) {
        }
      }

      // The error is cleared as it is thrown, so a later call waits again instead of rethrowing
      // it.
      if (!hasResponse && null != this.error) {
    	  ClientException tmpEx = this.error;
    	  this.error = null;
    	  logger.trace(401, null, tmpEx);
    	  throw tmpEx;
      }
    }
    logger.trace(402, new Object[]{this.response});
    return this.response;
  }
  

  protected void markComplete() {
	  logger.trace(403, new Object[]{this});
	  synchronized (stateLock) {
		  // Clearing the response makes a later getResponse wait for a new one.
		  this.response = null;
		  this.hasResponse = false;
	  }
	  
	  // Unblock any thread blocked in waitUntilComplete
	  synchronized (waitLock) {
		  completed = true;
		  waitLock.notifyAll();
	  }
  }
}
