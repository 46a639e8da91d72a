/*
 * Encodes bytes to standard Base64 text with = padding and no line breaks, and decodes such text
 * back. Decoding returns null for null input, a length that is not a multiple of four after
 * whitespace removal, a character outside the alphabet, misplaced padding, or nonzero unused bits
 * before padding. A static block fills a 64-entry char table for encoding and a 128-entry byte
 * table for decoding, where -1 marks every other ASCII code. Encoding walks the input three bytes
 * at a time and handles a one- or two-byte remainder separately; decoding walks four characters at
 * a time and treats the last quartet separately for padding.
 */
package com.torvenix.pellanix.util;

public final class Base64Util {
    private static final int BASE_64_SIZE = 64;
    /**
     * Tests a byte's sign bit, which decides whether a right shift needs its sign-extended high
     * bits cleared.
     */
    private static final int BYTE_SIGN_MASK = -128;
    private static final int ASCII_LIMIT = 128;
    private static final int BLOCK_BITS = 24;
    private static final int QUARTER_BYTE_BITS = 4;
    private static final int HALF_BYTE_BITS = 16;
    private static final int BYTE_BITS = 8;
    /**
     * Indexed by char code; entries stay -1 for anything outside the alphabet, including the pad
     * character.
     */
    private static final byte[] DECODE_TABLE = new byte[ASCII_LIMIT];
    private static final char[] ENCODE_TABLE = new char[BASE_64_SIZE];
    private static final char PAD_CHAR = 61;
    private static final boolean CHUNKED = false;

    /**
     * 判断输入的字符是否为空白字符
     */
    private static boolean isWhitespace(char ch) {
        return ch == 32 || ch == 13 || ch == 10 || ch == 9;
    }

    /**
     * 判断输入的字符是否为补码 '='
     */
    private static boolean isPad(char ch) {
        return ch == 61;
    }

    /**
     * 判断输入的字符是否为 BASE64 字符集
     */
    private static boolean isBase64Char(char ch) {
        // The range check must come first, since indexing with a char of 128 or more would throw
        // instead of returning false.
        return ch < ASCII_LIMIT && DECODE_TABLE[ch] != -1;
    }

    /**
     * 将二进制数据进行 Base64 编码
     */
    public static String encode(byte[] binaryData) {
        if (binaryData == null) {
            return null;
        } else {
            // Input must stay below 2^28 bytes, or this bit count overflows int.
            int lengthDataBits = binaryData.length * BYTE_BITS;
            if (lengthDataBits == 0) {
                return "";
            } else {
                // For 5 bytes: 40 bits give 1 full triplet and 16 leftover bits, so 2 quartets and
                // 8 output characters.
                int fewerThan24Bits = lengthDataBits % BLOCK_BITS;
                int numberTriplets = lengthDataBits / BLOCK_BITS;
                int numberQuartet = fewerThan24Bits != 0 ? numberTriplets + 1 : numberTriplets;
                char[] encodedData = new char[numberQuartet * QUARTER_BYTE_BITS];

                int encodedIndex = 0;
                int dataIndex = 0;
                for (int i = 0; i < numberTriplets; ++i) {
                    byte k0 = binaryData[dataIndex++];
                    byte l0 = binaryData[dataIndex++];
                    byte i1 = binaryData[dataIndex++];
                    // Keeps the low bits that belong to the next output sextet before the shifts
                    // below.
                    byte b2 = (byte) (l0 & 15);
                    byte b3 = (byte) (k0 & 3);

                    byte b_11 = 0;
                    // Java shifts signed bytes arithmetically, so for a negative byte the XOR
                    // clears the copied sign bits: 0xFF gives -1 >> 2 = -1, and XOR 192 leaves 63
                    // in the low byte.
                    if ((k0 & BYTE_SIGN_MASK) == 0) {
                        b_11 = (byte) (k0 >> 2);
                    } else {
                        b_11 = (byte) (k0 >> 2 ^ 192);
                    }
                    byte b_22 = 0;
                    if ((l0 & BYTE_SIGN_MASK) == 0) {
                        b_22 = (byte) (l0 >> 4);
                    } else {
                        b_22 = (byte) (l0 >> 4 ^ 240);
                    }
                    byte b_33 = 0;
                    if ((i1 & BYTE_SIGN_MASK) == 0) {
                        b_33 = (byte) (i1 >> 6);
                    } else {
                        b_33 = (byte) (i1 >> 6 ^ 252);
                    }

                    // Example: the bytes of Man (77, 97, 110) give indexes 19, 22, 5 and 46, which
                    // is TWFu.
                    encodedData[encodedIndex++] = ENCODE_TABLE[b_11];
                    encodedData[encodedIndex++] = ENCODE_TABLE[b_22 | b3 << 4];
                    encodedData[encodedIndex++] = ENCODE_TABLE[b2 << 2 | b_33];
                    encodedData[encodedIndex++] = ENCODE_TABLE[i1 & 63];
                }

                // One byte left: two characters carry its 8 bits plus four zero bits, followed by
                // two pad characters.
                if (fewerThan24Bits == BYTE_BITS) {
                    byte k = binaryData[dataIndex];
                    byte k2 = (byte) (k & 3);
                    byte b_11 = 0;
                    if ((k & BYTE_SIGN_MASK) == 0) {
                        b_11 = (byte) (k >> 2);
                    } else {
                        b_11 = (byte) (k >> 2 ^ 192);
                    }
                    encodedData[encodedIndex++] = ENCODE_TABLE[b_11];
                    encodedData[encodedIndex++] = ENCODE_TABLE[k2 << 4];
                    encodedData[encodedIndex++] = PAD_CHAR;
                    encodedData[encodedIndex++] = PAD_CHAR;
                } else if (fewerThan24Bits == HALF_BYTE_BITS) {
                    byte k = binaryData[dataIndex];
                    byte l = binaryData[dataIndex + 1];
                    byte l2 = (byte) (l & 15);
                    byte k2 = (byte) (k & 3);

                    byte b_11 = 0;
                    if ((k & BYTE_SIGN_MASK) == 0) {
                        b_11 = (byte) (k >> 2);
                    } else {
                        b_11 = (byte) (k >> 2 ^ 192);
                    }
                    byte b_22 = 0;
                    if ((l & BYTE_SIGN_MASK) == 0) {
                        b_22 = (byte) (l >> 4);
                    } else {
                        b_22 = (byte) (l >> 4 ^ 240);
                    }

                    encodedData[encodedIndex++] = ENCODE_TABLE[b_11];
                    encodedData[encodedIndex++] = ENCODE_TABLE[b_22 | k2 << 4];
                    encodedData[encodedIndex++] = ENCODE_TABLE[l2 << 2];
                    encodedData[encodedIndex++] = PAD_CHAR;
                }

                return new String(encodedData);
            }
        }
    }

    /**
     * 将 Base64 编码字符串解码为二进制数据
     */
    public static byte[] decode(String encoded) {
        if (encoded == null) {
            return null;
        } else {
            char[] base64Data = encoded.toCharArray();

            // Compacts the char array in place; only the first remaining entries are meaningful
            // afterwards.
            int remaining = stripWhitespace(base64Data);

            // Checked after whitespace removal, so a line-broken string is accepted while a
            // three-character string such as abc is rejected.
            if (remaining % QUARTER_BYTE_BITS != 0) {
                return null;
            } else {
                int numberQuadruple = remaining / QUARTER_BYTE_BITS;
                if (numberQuadruple == 0) {
                    return new byte[0];
                } else {
                    int encodedIndex = 0;
                    int dataIndex = 0;
                    // Sized for an unpadded last quartet; the padded branches copy into a shorter
                    // array.
                    byte[] decodedData = new byte[numberQuadruple * 3];

                    byte b1;
                    byte b2;
                    byte b3;
                    byte b4;
                    // Stops before the final quartet, which may hold padding.
                    for (b1 = 0; dataIndex < remaining - 4; encodedIndex += 3) {
                        char k0 = base64Data[dataIndex++];
                        char l0 = base64Data[dataIndex++];
                        char i1 = base64Data[dataIndex++];
                        char j1 = base64Data[dataIndex++];
                        if (!isBase64Char(k0) || !isBase64Char(l0) || !isBase64Char(i1) || !isBase64Char(j1)) {
                            return null;
                        }
                        b1 = DECODE_TABLE[k0];
                        b2 = DECODE_TABLE[l0];
                        b3 = DECODE_TABLE[i1];
                        b4 = DECODE_TABLE[j1];
                        // Each quartet of 6-bit values a, b, c, d becomes the bytes a<<2|b>>4,
                        // (b&15)<<4|c>>2 and c<<6|d; the byte casts drop any excess high bits.
                        decodedData[encodedIndex] = (byte) (b1 << 2 | b2 >> 4);
                        decodedData[encodedIndex + 1] = (byte) ((b2 & 15) << 4 | b3 >> 2 & 15);
                        decodedData[encodedIndex + 2] = (byte) (b3 << BYTE_BITS - 2 | b4);
                    }

                    // The first two characters of the last quartet may never be padding.
                    char k0 = base64Data[dataIndex++];
                    char l0 = base64Data[dataIndex++];
                    if (!isBase64Char(k0) || !isBase64Char(l0)) {
                        return null;
                    } else {
                        char i1 = base64Data[dataIndex++];
                        char j1 = base64Data[dataIndex++];
                        b1 = DECODE_TABLE[k0];
                        b2 = DECODE_TABLE[l0];
                        if (isBase64Char(i1) && isBase64Char(j1)) {
                            b3 = DECODE_TABLE[i1];
                            b4 = DECODE_TABLE[j1];
                            decodedData[encodedIndex] = (byte) (b1 << 2 | b2 >> 4);
                            decodedData[encodedIndex + 1] = (byte) ((b2 & 15) << 4 | b3 >> 2 & 15);
                            decodedData[encodedIndex + 2] = (byte) (b3 << BYTE_BITS - 2 | b4);
                            return decodedData;
                        } else if (isPad(i1) && isPad(j1)) {
                            // With two pads, the second character's low four bits are unused and
                            // must be zero, otherwise the input is rejected.
                            if ((b2 & 15) != 0) {
                                return null;
                            } else {
                                byte[] tmp = new byte[encodedIndex + 1];
                                System.arraycopy(decodedData, 0, tmp, 0, encodedIndex);
                                tmp[encodedIndex] = (byte) (b1 << 2 | b2 >> 4);
                                return tmp;
                            }
                        } else if (isBase64Char(i1) && isPad(j1)) {
                            b3 = DECODE_TABLE[i1];
                            // With one pad, the third character's low two bits must be zero; TWE=
                            // passes with E at 4 and decodes to 77 and 97.
                            if ((b3 & 3) != 0) {
                                return null;
                            } else {
                                byte[] tmp = new byte[encodedIndex + 2];
                                System.arraycopy(decodedData, 0, tmp, 0, encodedIndex);
                                tmp[encodedIndex] = (byte) (b1 << 2 | b2 >> 4);
                                tmp[encodedIndex + 1] = (byte) ((b2 & 15) << 4 | b3 >> 2 & 15);
                                return tmp;
                            }
                        } else {
                            return null;
                        }
                    }
                }
            }
        }
    }

    /**
     * 清除空白字符
     */
    private static int stripWhitespace(char[] data) {
        // The write index never passes the read index, so compaction never overwrites an unread
        // character; a null array gives 0.
        int bitPtr = 0;
        int charsLen;
        if (data != null) {
            charsLen = data.length;

            int k;
            for (k = 0; k < charsLen; ++k) {
                if (!isWhitespace(data[k])) {
                    data[bitPtr++] = data[k];
                }
            }
        }
        return bitPtr;
    }

    /**
     * 初始化解码表与编码表
     */
    static {
        for (int i = 0; i < ASCII_LIMIT; ++i) {
            // 255 cast to byte is -1, the not-in-alphabet marker that isBase64Char tests.
            DECODE_TABLE[i] = (byte) 255;
        }

        // Uppercase letters map to 0-25, lowercase to 26-51 and digits to 52-61, then plus and
        // slash to 62 and 63.
        for (int i = 90; i >= 65; --i) {
            DECODE_TABLE[i] = (byte) (i - 65);
        }

        for (int i = 122; i >= 97; --i) {
            DECODE_TABLE[i] = (byte) (i - 97 + 26);
        }

        for (int i = 57; i >= 48; --i) {
            DECODE_TABLE[i] = (byte) (i - 48 + 52);
        }

        DECODE_TABLE[43] = 62;
        DECODE_TABLE[47] = 63;

        int i;
        // The encode table is the inverse of the decode table and is built in the same order.
        for (i = 0; i <= 25; ++i) {
            ENCODE_TABLE[i] = (char) (65 + i);
        }

        i = 26;
        int k = 0;
        for (; i <= 51; ++k) {
            ENCODE_TABLE[i] = (char) (97 + k);
            ++i;
        }

        i = 52;

        for (k = 0; i <= 61; ++k) {
            ENCODE_TABLE[i] = (char) (48 + k);
            ++i;
        }

        ENCODE_TABLE[62] = 43;
        ENCODE_TABLE[63] = 47;
    }
}
