/*
 * Reads an input stream to its end, flips the lowest bit of every byte by XOR with 1, and returns
 * the result wrapped in a ByteBuffer. The operation reverses itself, so applying it twice restores
 * the original bytes.
 */
package com.welrozo.tv.player.app.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class XorStreamDecoder {

    public ByteBuffer decodeStream(InputStream inputStream) {
        ByteArrayOutputStream byteBuffer = null;
        byte[] buffer = new byte[2048]; // 缓冲区大小，可以根据实际情况进行调整
        int bytesRead;
        ByteBuffer out= null;
        try {
            byteBuffer = new ByteArrayOutputStream();
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                for (int i = 0; i < bytesRead; i++) {
                    // Only the first bytesRead bytes are changed, since the rest of the buffer
                    // holds stale data from an earlier read. For example, 0x41 becomes 0x40 and
                    // 0x40 becomes 0x41.
                    buffer[i] = (byte) (buffer[i] ^ 1);
                }
                byteBuffer.write(buffer, 0, bytesRead);
            }
            byteBuffer.flush();
            out = ByteBuffer.wrap(byteBuffer.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
            // on a read error, return what was decoded so far
            out = ByteBuffer.wrap(byteBuffer.toByteArray());
        } finally {
            // Only the in-memory output is closed; the input stream stays open for the caller.
            if (byteBuffer != null) {
                try {
                    byteBuffer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return out;
    }

}
