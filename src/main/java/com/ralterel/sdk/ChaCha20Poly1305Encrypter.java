package com.ralterel.sdk;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.util.Arrays;

/**
 * Authenticated encryption: the plaintext is encrypted with a stream cipher and a Poly1305 tag,
 * computed over the associated data and the ciphertext, is appended to the output.
 */
public abstract class ChaCha20Poly1305Encrypter implements AeadCipher {
    /**
     * Counter 1 encrypts the payload; block 0 is kept for the one-time Poly1305 key.
     */
    public final StreamCipher payloadCipher;
    public final StreamCipher macKeyCipher;

    public ChaCha20Poly1305Encrypter(final byte[] key) throws InvalidKeyException {
        payloadCipher = createCipher(key, /* initialCounter= */ 1);
        macKeyCipher = createCipher(key, /* initialCounter= */ 0);
    }

    @Override
    public byte[] encrypt(final byte[] plaintext, byte[] associatedData)
            throws GeneralSecurityException {
        // Keeps nonce + plaintext + 16-byte tag within int range, so the allocation size below
        // cannot overflow.
        if (plaintext.length > Integer.MAX_VALUE - payloadCipher.nonceSizeInBytes() - 16) {
            throw new GeneralSecurityException("plaintext too long");
        }

        // Check whether the output byte buffer is big enough. The output consists of
        // nonce + ciphertext + 128 bit Poly1305 tag.
        // We have already checked that nothing is greater than 2^31, so no risk in the sum below.
        ByteBuffer output =
                ByteBuffer.allocate(
                        plaintext.length + payloadCipher.nonceSizeInBytes() + 16);
        // Never true for the freshly allocated buffer; it holds when the layout is sized this way.
        if (output.remaining() < plaintext.length + payloadCipher.nonceSizeInBytes() + 16) {
            throw new IllegalArgumentException("Given ByteBuffer output is too small");
        }

        /*
         * Get the ciphertext.
         */
        final int posBackup = output.position();
        // Writes the nonce then the ciphertext, moving the position; it is rewound to read the
        // nonce back.
        payloadCipher.encrypt(output, plaintext);
        ((Buffer) output).position(posBackup);

        // Read back the nonce written in front of the ciphertext.
        byte[] nonce = new byte[payloadCipher.nonceSizeInBytes()];
        output.get(nonce);

        /*
         * CALCULATE THE AUTHENTICATION TAG.
         */

        // Ensures the end of the ciphertext marks the end of the output.
        ((Buffer) output).limit(output.limit() - 16);
        // A null associated data counts as empty, giving a zero AAD length field.
        if (associatedData == null) {
            associatedData = new byte[0];
        }

        // Get the Poly1305 key.
        ByteBuffer macKeyBlock = macKeyCipher.keyStreamBlock(nonce, 0);
        // Only the first 32 bytes of key stream block 0 form the one-time Poly1305 key: r then s.
        byte[] key = new byte[32];
        macKeyBlock.get(key);

        // Construct input buffer that is AAD + padding + CIPHERTEXT + padding + AAD Len + CIPHERTEXT Len.
        int aadBytesPlusPadding = associatedData.length;
        // Pads up to a multiple of 16; 20 bytes of AAD become 32.
        if (aadBytesPlusPadding % 16 != 0) {
            aadBytesPlusPadding += (16 - aadBytesPlusPadding % 16);
        }
        int ciphertextLen = output.remaining();
        int ciphertextBytesPlusPadding = ciphertextLen;
        if (ciphertextBytesPlusPadding % 16 != 0) {
            ciphertextBytesPlusPadding += (16 - ciphertextBytesPlusPadding % 16);
        }
        // Length of mac input is padded ciphertext, padded aad, plus two 8 byte words for the lengths.
        ByteBuffer macInputBuffer = ByteBuffer
                .allocate(aadBytesPlusPadding + ciphertextBytesPlusPadding + 2*Long.BYTES)
                .order(ByteOrder.LITTLE_ENDIAN);

        // Set the AAD into the input, then move to the right position.
        macInputBuffer.put(associatedData);
        ((Buffer) macInputBuffer).position(aadBytesPlusPadding);

        // Put the ciphertext into the correct position.
        macInputBuffer.put(output);
        // And put the lengths at the end.
        ((Buffer) macInputBuffer).position(aadBytesPlusPadding + ciphertextBytesPlusPadding);
        macInputBuffer.putLong(associatedData.length);
        macInputBuffer.putLong(ciphertextLen);

        // Get the buffer as an array.
        byte[] finalMacInputArray = macInputBuffer.array();

        // Clamped 26-bit limbs of the Poly1305 r value.
        long r0 = (ByteUtil.load32(key, 0) >> 0) & 0x3ffffffL & 0x3ffffffL;
        // Overlapping 3-byte steps with shifts 0,2,4,6,8 split the 128-bit r into five 26-bit
        // limbs; the second masks clamp r as Poly1305 requires.
        long r1 = (ByteUtil.load32(key, 3) >> 2) & 0x3ffffffL & 0x3ffff03L;
        long r2 = (ByteUtil.load32(key, 6) >> 4) & 0x3ffffffL & 0x3ffc0ffL;
        long r3 = (ByteUtil.load32(key, 9) >> 6) & 0x3ffffffL & 0x3f03fffL;
        long r4 = (ByteUtil.load32(key, 12) >> 8) & 0x3ffffffL & 0xfffffL;

        // Multiplying by 5 folds terms above 2^130 back, since 2^130 ≡ 5 mod 2^130-5.
        long s1 = r1 * 5;
        long s2 = r2 * 5;
        long s3 = r3 * 5;
        long s4 = r4 * 5;

        long H0_h0 = 0;
        long H1_h1 = 0;
        long H2_h2 = 0;
        long H3_h3 = 0;
        long H4_h4 = 0;

        byte[] input = new byte[17];
        long h0, h1, h2, h3, h4, c;
        long d0, d1, d2, d3, d4;
        for (int inputBytesRead = 0; inputBytesRead < finalMacInputArray.length;) {
            // Full 16-byte blocks; the last may be shorter, though the padded input is always a
            // multiple of 16.
            final int bytesToEncrypt = Math.min(input.length - 1, finalMacInputArray.length - inputBytesRead);
            System.arraycopy(finalMacInputArray, inputBytesRead, input, 0, bytesToEncrypt);
            // The 1 byte just past the data is the 2^128 (or lower) high bit Poly1305 adds to each
            // block.
            input[bytesToEncrypt] = 1;
            if (bytesToEncrypt != input.length - 1) {
                Arrays.fill(input, bytesToEncrypt + 1, input.length, (byte) 0);
            }

            h0 = H0_h0;
            h1 = H1_h1;
            h2 = H2_h2;
            h3 = H3_h3;
            h4 = H4_h4;

            h0 += (ByteUtil.load32(input, 0) >> 0) & 0x3ffffffL;
            h1 += (ByteUtil.load32(input, 3) >> 2) & 0x3ffffffL;
            h2 += (ByteUtil.load32(input, 6) >> 4) & 0x3ffffffL;
            h3 += (ByteUtil.load32(input, 9) >> 6) & 0x3ffffffL;
            // The block's high byte lands at bit 24 of the top limb, i.e. bit 128 overall.
            h4 += ((ByteUtil.load32(input, 12) >> 8) & 0x3ffffffL) | (input[16] << 24);

            // Schoolbook product of h and r mod 2^130-5, with wrapped terms pre-scaled by 5.
            d0 = h0 * r0 + h1 * s4 + h2 * s3 + h3 * s2 + h4 * s1;
            d1 = h0 * r1 + h1 * r0 + h2 * s4 + h3 * s3 + h4 * s2;
            d2 = h0 * r2 + h1 * r1 + h2 * r0 + h3 * s4 + h4 * s3;
            d3 = h0 * r3 + h1 * r2 + h2 * r1 + h3 * r0 + h4 * s4;
            d4 = h0 * r4 + h1 * r3 + h2 * r2 + h3 * r1 + h4 * r0;

            c = d0 >> 26;
            h0 = d0 & 0x3ffffffL;

            d1 += c;
            c = d1 >> 26;
            h1 = d1 & 0x3ffffffL;

            d2 += c;
            c = d2 >> 26;
            h2 = d2 & 0x3ffffffL;

            d3 += c;
            c = d3 >> 26;
            h3 = d3 & 0x3ffffffL;

            d4 += c;
            c = d4 >> 26;
            h4 = d4 & 0x3ffffffL;

            // Carry out of the top limb re-enters the bottom times 5.
            h0 += c * 5;
            c = h0 >> 26;
            h0 = h0 & 0x3ffffffL;
            h1 += c;

            H0_h0 = h0;
            H1_h1 = h1;
            H2_h2 = h2;
            H3_h3 = h3;
            H4_h4 = h4;

            inputBytesRead += bytesToEncrypt;
        }

        h0 = H0_h0;
        h1 = H1_h1;
        h2 = H2_h2;
        h3 = H3_h3;
        h4 = H4_h4;

        c = h1 >> 26;
        h1 = h1 & 0x3ffffffL;
        h2 += c;
        c = h2 >> 26;
        h2 = h2 & 0x3ffffffL;
        h3 += c;
        c = h3 >> 26;
        h3 = h3 & 0x3ffffffL;
        h4 += c;
        c = h4 >> 26;
        h4 = h4 & 0x3ffffffL;
        h0 += c * 5;
        c = h0 >> 26;
        h0 = h0 & 0x3ffffffL;
        h1 += c;

        // Computes h + 5 - 2^130; if non-negative then h ≥ p and g replaces h.
        long g0 = h0 + 5;
        c = g0 >> 26;
        g0 &= 0x3ffffffL;
        long g1 = h1 + c;
        c = g1 >> 26;
        g1 &= 0x3ffffffL;
        long g2 = h2 + c;
        c = g2 >> 26;
        g2 &= 0x3ffffffL;
        long g3 = h3 + c;
        c = g3 >> 26;
        g3 &= 0x3ffffffL;
        long g4 = h4 + c - (1L << 26);

        // The sign bit gives an all-ones or all-zero mask so the choice takes no branch.
        long mask = (g4 >> 63);
        h0 &= mask;
        h1 &= mask;
        h2 &= mask;
        h3 &= mask;
        h4 &= mask;
        mask = ~mask;
        g0 &= mask;
        g1 &= mask;
        g2 &= mask;
        g3 &= mask;
        g4 &= mask;
        h0 |= g0;
        h1 |= g1;
        h2 |= g2;
        h3 |= g3;
        h4 |= g4;

        // Repacks the five 26-bit limbs into four 32-bit words and adds s mod 2^128, carrying
        // upward.
        c = ((h0 >> 0) | (h1 << 26)) & 0xffffffffL;
        g0 = c + (ByteUtil.load32(key, 16));

        c = ((h1 >> 6) | (h2 << 20)) & 0xffffffffL;
        g1 = c + (ByteUtil.load32(key, 20)) + (g0 >> 32);

        c = ((h2 >> 12) | (h3 << 14)) & 0xffffffffL;
        g2 = c + (ByteUtil.load32(key, 24)) + (g1 >> 32);

        c = ((h3 >> 18) | (h4 << 8)) & 0xffffffffL;
        g3 = c + (ByteUtil.load32(key, 28)) + (g2 >> 32);

        g0 &= 0xffffffffL;
        g1 &= 0xffffffffL;
        g2 &= 0xffffffffL;
        g3 &= 0xffffffffL;

        byte[] t = new byte[16];
        ByteUtil.store32(t, g0, 0);
        ByteUtil.store32(t, g1, 4);
        ByteUtil.store32(t, g2, 8);
        ByteUtil.store32(t, g3, 12);

        // Write the tag into the output.
        ((Buffer) output).limit(output.limit() + 16);
        output.put(t);

        return output.array();
    }

    /**
     * initialCounter selects the block counter the cipher starts from.
     */
    public abstract StreamCipher createCipher(final byte[] key, final int initialCounter)
            throws InvalidKeyException;
}
