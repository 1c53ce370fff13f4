package com.b.a.a.a.a;

import com.b.a.a.a.ClientException;
import com.b.a.a.a.a.a.ClientLogger;
import com.b.a.a.a.a.b.DataPacket;
import com.b.a.a.a.a.b.DisconnectPacket;
import com.b.a.a.a.a.b.PacketWriter;
import com.b.a.a.a.a.b.WireMessage;

import java.io.OutputStream;

/**
 * Enables other threads to send packets via the output stream. 
 */
public final class CommsSender implements Runnable {
  /**
   * Cleared by stop(), after a DisconnectPacket, when the outbox returns null, or on a write
   * failure.
   */
  private boolean running = false;
  private Object lock = new Object(); 
  private PacketBuffer outbox = null;
  private PacketWriter writer;
  private CommsErrorHandler errorHandler = null;
  private TokenStore tokenStore;
  private ClientLogger logger;
  
  /**
   * Creates an CommsSender.
   * @param logger The logger to trace to
   * @param callback The handler that is told about errors
   * @param outbox The buffer holding the packets to send
   * @param tokenStore The TokenStore to use  
   * @param out The output stream of the underlying connection.
   */
  public CommsSender(ClientLogger logger, CommsErrorHandler callback, PacketBuffer outbox, TokenStore tokenStore, OutputStream out) {
    this.logger = logger;
    this.writer = new PacketWriter(out);
    this.errorHandler = callback;
    this.outbox = outbox;
    this.tokenStore = tokenStore;
  }

  /**
   * Starts up the Sender. 
   */
  public void start() {
    if (!running) {
      running = true;
      new Thread(this, "Micro Client Comms Sender").start();
    }
  }

  /**
   * Stops the Sender. This will only return once the sending thread has finished.
   */
  public void stop() {
    // Waits until run() ends, or returns at once if the loop already stopped. A write in progress
    // finishes first.
    synchronized (lock) {
      logger.trace(800);
      if (running) {
        running = false;
        try {
          logger.trace(801);
          lock.wait();
        } catch (InterruptedException e) {}
      }
    }
  }

  @Override
  public final void run() {
    // Get all packets from the outbox queue and write them out to
    // the output stream
    WireMessage packet = null;
    while (running && writer != null) {
      try {
                
        logger.trace(802);
          // A null from the outbox ends the sender.
          packet = outbox.nextPacket();
          
          if (packet != null) {
            // Data packets are written without looking up or locking a token, and notifySent is
            // not called for them.
            if (packet instanceof DataPacket) {
              writer.writePacket(packet);
              writer.flush();
            } else {
              Token token;
              
              token = tokenStore.getToken(packet);
              
              // The receiver handles a response while holding the token it finds for it, so a
              // quick response cannot be handled before notifySent below has run.
              synchronized (token) {
                writer.writePacket(packet);
                writer.flush();

                outbox.notifySent(packet);
              }
              
            }
            
            // Nothing more is sent after a disconnect.
            if (packet instanceof DisconnectPacket) {
              synchronized (lock) {
                logger.trace(803);
                running = false;
              }
            }
          }
          else {
            synchronized (lock) {
              running = false;
            }
          }
                
      } catch (ClientException mqttEx) {
        synchronized (lock) {
          running = false;
        }
        errorHandler.connectionLost(mqttEx);
      } catch (Exception ex) {
        logger.trace(804, null, ex);
        // A disconnect that fails to write is still reported as sent.
        if (packet != null && packet instanceof DisconnectPacket) {
          outbox.notifySent(packet);
        }
        running = false;
        errorHandler.connectionLost(new ClientException(ex));
      }
    }

    // Releases any thread blocked in stop().
    synchronized (lock) {
      logger.trace(805);
      lock.notifyAll();
    }
    
  }
   
}
