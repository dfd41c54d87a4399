/*
 * Checked Exception built from a message, with a nested ErrorType enum that the second constructor
 * also accepts.
 */
package io.talbevo.sdk.core.utils;

public final class CodecException extends Exception {

  public CodecException(String message) {
    super(message);
  }

  public CodecException(String message, ErrorType errorType) {
    super(message);
  }

  public enum ErrorType {
    ENCODE_FAILED, DECODE_FAILED, UNKNOWN
  }
}
