/*
 * Holds the qualified names of the javax.websocket coder interfaces in three groups, so callers
 * can tell text decoders from binary decoders and check all four encoder kinds at once.
 */
package com.intellij.websocket.constants;

import org.jetbrains.annotations.NonNls;

/**
 * The javax.websocket decoder and encoder interfaces, by qualified name.
 */
public interface WebSocketAnnoConstants {
  @NonNls String[] TEXT_DECODERS = {"javax.websocket.Decoder.Text", "javax.websocket.Decoder.TextStream"};
  @NonNls String[] BINARY_DECODERS = {"javax.websocket.Decoder.Binary", "javax.websocket.Decoder.BinaryStream"};
  @NonNls String[] ENCODERS = {"javax.websocket.Encoder.Text", "javax.websocket.Encoder.TextStream",
    "javax.websocket.Encoder.Binary", "javax.websocket.Encoder.BinaryStream"};
}
