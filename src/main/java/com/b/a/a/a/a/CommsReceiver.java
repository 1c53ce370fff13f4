package com.b.a.a.a.a;

import com.b.a.a.a.ClientException;
import com.b.a.a.a.a.a.ClientLogger;
import com.b.a.a.a.a.b.ConnectAckPacket;
import com.b.a.a.a.a.b.DataPacket;
import com.b.a.a.a.a.b.PacketReader;
import com.b.a.a.a.a.b.WireMessage;

import java.io.InputStream;

/**
 * Receives MQTT packets from the server.
 */
public final class CommsReceiver implements Runnable {

  /**
   * Cleared by stop(), by a failed read or by a refused connect; the loop checks it only between
   * reads.
   */
  private boolean running = false;
  private Object lock = new Object(); 
  private PacketBuffer receiver = null; 
  private CommsErrorHandler errorHandler = null;
  private TokenStore tokenStore = null;
  private PacketReader reader;
  /**
   * Set by markClosing(); decides whether a read failure is reported with an exception or with
   * null.
   */
  private boolean stopping = false;
  private ClientLogger logger;
  
  /**
   * Creates a new CommsReceiver.
   * @param logger The logger to trace to
   * @param callback The handler that is told about errors
   * @param receiver The buffer that handles received packets
   * @param tokenStore The token store to use
   * @param in The input stream to receive packets from 
   */
  public CommsReceiver(ClientLogger logger, CommsErrorHandler callback, PacketBuffer receiver, TokenStore tokenStore, InputStream in) {
    reader = new PacketReader(in);
    this.errorHandler = callback;
    this.receiver = receiver;
    this.tokenStore = tokenStore;
    this.logger = logger;
  }

  /**
   * Starts up the Receiver. 
   */
  public void start() {
    if (!running) {
      running = true;
      new Thread(this, "Micro Client Comms Receiver").start();
    }
    
  }


  /**
   * Stops the receiver. This will only return once the receiving thread has finished.
   */
  public void stop() { 
    // Waits on lock until run() exits and calls notifyAll. If the loop has already stopped itself,
    // this returns at once. A read in progress is not interrupted, so this can block until it
    // returns.
    synchronized (lock) {
      logger.trace(850);
      if (running) {
        running = false;
        try {
          logger.trace(851);
          lock.wait();
        } catch (InterruptedException e) {}
      }
    }
  }
  
  /**
   * Marks the receiver as closing, so that a failed read is reported without an exception.
   */
  public void markClosing() {
    logger.trace(855, new Object[] {new Boolean(true) });
    stopping = true;
  }
  
  @Override
  public final void run() {
    WireMessage receivedPkt = null;
    while (running && reader != null) {
      
      try {
        
        logger.trace(852);
        receivedPkt = reader.readPacket();
        
        // Only data packets are matched to a token; all others go straight to the buffer.
        if (receivedPkt instanceof DataPacket) {
          
          Token token = tokenStore.getToken(receivedPkt);
          if (token != null) {
            // The sender holds this same monitor while writing a request and calling notifySent,
            // and failAll holds it while setting errors, so those steps do not interleave with
            // handling this response.
            synchronized (token) {
              // Handle received packet before we notify other waiting threads
              receiver.notifyReceived(receivedPkt);
              
              if (receivedPkt instanceof ConnectAckPacket) {
                int rc = ((ConnectAckPacket) receivedPkt).getReturnCode();

                // A nonzero return code ends the loop after this packet, so nothing more is read
                // on a refused connection.
                if (rc != 0) {
                  // Connect failed, don't let any of the other threads
                  // continue 
                  synchronized (lock) {
                    running = false;
                  }
                }
              }
              
            }
          } else {
            // A data packet with no matching token is still passed on.
            receiver.notifyReceived(receivedPkt);
          }
        } else {
          receiver.notifyReceived(receivedPkt);
        }
      } catch (ClientException mqttEx) {
        // Stop when the socket is closed 
        running = false;
        // A ClientException is passed on as is, even while closing.
        errorHandler.connectionLost(mqttEx);
      } catch (Exception ex) {
        logger.trace(853, null, ex);
        running = false;
        // After markClosing(), a failed read is expected and reported as null instead of a wrapped
        // exception.
        if (!stopping) {
          errorHandler.connectionLost(new ClientException(ex));
        } else {
          errorHandler.connectionLost(null);
        }
      }
    }

    // Releases any thread blocked in stop().
    synchronized (lock) {
      logger.trace(854);
      lock.notifyAll();
    }
    
  }

}
