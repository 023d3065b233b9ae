/*
 * Declares a two-way conversion between a Packet and bytes, where each direction throws its own
 * checked exception.
 */
package com.intellij.codec;

import com.intellij.protocol.packet.Packet;

/**
 * Encodes a Packet to bytes and decodes bytes back into a Packet.
 */
public interface Codec {
    byte[] encode(int capacity, int maxCapacity, char type, Packet p) throws EncodeException;

    Packet decode(byte[] data) throws DecodeException;
}
