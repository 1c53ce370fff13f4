package com.b.a.a.a.a;

import com.b.a.a.a.ClientException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A network connection to the server.
 */
public interface NetworkModule {

  /**
   * Use when doing all the networking initialization needed to establish a
   * socket.
   * 
   * @throws ClientException
   * @throws IOException
   */
  public void connect() throws ClientException, IOException;
  /**
   * The stream getters are used after connect() has succeeded; TcpNetworkModule takes both from
   * the socket opened there.
   */
  public InputStream getInputStream() throws IOException;
  public OutputStream getOutputStream() throws IOException;
  public void close() throws IOException;
}
