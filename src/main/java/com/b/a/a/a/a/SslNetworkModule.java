package com.b.a.a.a.a;

import com.b.a.a.a.ClientException;
import com.b.a.a.a.a.a.ClientLogger;

import java.io.IOException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Adds cipher suite selection and an eager, time-limited SSL handshake to the TCP connection.
 */
public final class SslNetworkModule extends TcpNetworkModule {
  private int handshakeTimeout;
  private String[] cipherSuites;

  public SslNetworkModule(ClientLogger logger, SSLSocketFactory factory, String host, int port) {
    super(logger, factory, host, port);
  }
  
  @Override
  public final void connect() throws ClientException, IOException {
    super.connect();

    // Suites set before connect() were only stored; they are applied now that the socket exists.
    setCipherSuites(cipherSuites);
    
    int originalTimeout = socket.getSoTimeout();
    
    // Temporarily set the socket timeout so that the SSL handshake doesn't block indefinitely
    if (originalTimeout == 0) {
      // Applied only when no timeout is set. Seconds become milliseconds, e.g. 10 gives 10000; a
      // handshake timeout of 0 leaves the wait unlimited.
      socket.setSoTimeout(handshakeTimeout * 1000);
    }
    
    // Force a SSL handshake so that we get any errors here
    ((SSLSocket) socket).startHandshake();
    
    // Restore the socket timeout
    socket.setSoTimeout(originalTimeout);
  }
  
  /**
   * Sets the handshake timeout. The time is in seconds.
   */
  public final void setHandshakeTimeout(int timeout) {
    handshakeTimeout = timeout;
  }
  
  /**
   * Sets the SSL cipher suites that can be used when negotiating the connection with the server
   */
  public final void setCipherSuites(String[] enabledCipherSuites) {
    this.cipherSuites = enabledCipherSuites;
    
    // Before connect(), or with null, the suites are only stored.
    if (socket == null || enabledCipherSuites == null) {
      return;
    }
    
    if (coreLogger.isTraceOn()) {
      String cipherSuites = "";
      for (int i = 0; i < enabledCipherSuites.length; i++) {
        if (i > 0) {
          cipherSuites = cipherSuites + ",";
        }
      
        cipherSuites = cipherSuites + enabledCipherSuites[i];
      }
      
      coreLogger.trace(260, new Object[] { cipherSuites });
    }
    
    ((SSLSocket) socket).setEnabledCipherSuites(enabledCipherSuites);
  }
}
