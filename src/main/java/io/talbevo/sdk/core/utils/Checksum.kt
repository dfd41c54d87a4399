/*
 * Reads the stream to its end through a 1024-byte buffer, feeds each chunk into a SHA-1 digest and
 * returns the 20-byte result as 40 lowercase hex characters; use closes the stream afterwards,
 * even when a read throws.
 */
package io.talbevo.sdk.core.utils

import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Checksum {

    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun computeChecksum(fileInput: InputStream): String = fileInput.use { input ->
        val digestSHA: MessageDigest = MessageDigest.getInstance("SHA-1")
        var bytesCount = 0
        val bufferSize = 1024

        val byteArray: ByteArray = ByteArray(bufferSize)
        bytesCount = input.read(byteArray,0,byteArray.size)

        // read returns -1 only at end of stream, so a 0-byte read just updates nothing and loops
        // again.
        while (bytesCount > -1) {
            digestSHA.update(byteArray, 0, bytesCount)
            bytesCount = input.read(byteArray,0, byteArray.size)
        }
        val digestData = digestSHA.digest()

        // convert byteArray of digestData to hexString
        val hexArray = "0123456789abcdef".toCharArray()
        val hexChars = CharArray(digestData.size * 2)
        var offset: Int
        // For each byte of SHA-1
        for (i in digestData.indices) {
            offset = i shl 1 // i *2
            // High nibble: masking with 0xff first turns a negative byte positive, e.g. byte -1
            // gives 255, shifted right 4 gives 15, so 'f'.
            hexChars[offset] = hexArray[digestData[i].toInt() and 0xff ushr 4]
            // Low nibble, e.g. 0xab gives 'a' from the line above and 'b' here.
            hexChars[offset + 1] = hexArray[digestData[i].toInt() and 0xff and 0x0f]
        }

        val checksum = String(hexChars)
        checksum
    }

}
