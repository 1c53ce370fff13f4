/*
 * Holds a message to publish, with its topic, payload and QoS, behind the Persistable getters; the
 * message id starts at 0 and there is no send buffer yet.
 */
package com.b.a.a.a.a;

import com.b.a.a.a.Persistable;

/**
 * A message with its topic, payload and QoS, as held by a persistence.
 */
public final class PublishMessage implements Persistable {

  private String topic = null;
  private byte[] payload = null;
  private int messageId = 0;
  private int qos = 0; 
  private byte[] buffer = null;
  private int offset = 0;
  private int bytesSent = 0;
  
  /**
   * Only topic, payload and qos come from the caller; the other fields are set to their empty
   * starting values.
   */
  public PublishMessage(String topic, byte[] payload, int qos) { 
    this.topic = topic;
    this.payload = payload;
    this.messageId = 0;
    this.qos = qos;
    this.buffer = null;
    this.offset = 0;
    this.bytesSent = 0;
  }
 
  @Override
  public final byte[] getPayload() {
    return payload;
  } 
  
  @Override
  public final int getQos() {
    return qos;
  }
  
  @Override
  public final int getMessageId() {
    return messageId;
  }
  
  @Override
  public final byte[] getBuffer() {
    return buffer;
  }

  @Override
  public final int getBytesSent() {
    // While buffer is null this reports 0 bytes sent, whatever bytesSent holds.
    return buffer == null ? 0 : bytesSent;
  }
  
  @Override
  public final int getOffset() {
    return offset;
  }

}
