/*
 * Opens a plain TCP socket to the host and port through the given SocketFactory and exposes its
 * streams; connect must come first, because the stream getters use socket without a null check.
 */
package com.b.a.a.a.a;

import com.b.a.a.a.ClientException;
import com.b.a.a.a.a.a.ClientLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.Socket;

import javax.net.SocketFactory;

/**
 * A plain TCP connection to the server.
 */
public class TcpNetworkModule implements NetworkModule {
  /**
   * Protected so that a subclass such as SslNetworkModule can reconfigure the socket after
   * super.connect().
   */
  protected Socket socket;
  private String host;
  private int port;
  private SocketFactory socketFactory;
  protected ClientLogger coreLogger;
  public TcpNetworkModule(ClientLogger logger, SocketFactory factory, String host, int port) {
  	this.socketFactory = factory;
    this.host = host;
    this.port = port;
    this.coreLogger = logger;
  }
  
  @Override
  public void connect() throws ClientException, IOException {
    try {
      socket = socketFactory.createSocket(host, port);
      // Turns off Nagle's algorithm, so small packets go out at once instead of waiting to be
      // combined.
      socket.setTcpNoDelay(true);
    } catch (ConnectException ex) {
      coreLogger.trace(250, null, ex);
      // A refused connection becomes error 32103, which k maps to "Unable to connect to server";
      // other IOExceptions pass to the caller unchanged.
      throw ExceptionFactory.createException(32103);
    }
  }

  
  @Override
  public final InputStream getInputStream() throws IOException {
    return socket.getInputStream();
  }

  @Override
  public final OutputStream getOutputStream() throws IOException {
    return socket.getOutputStream();
  }
  
  @Override
  public final void close() throws IOException {
    // When connect never ran, or failed, socket is null and close does nothing.
    if (socket != null) {
      socket.close();  
    }    
  }  
}
