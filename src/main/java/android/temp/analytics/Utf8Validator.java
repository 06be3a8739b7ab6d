/*
 * Checks whether a byte range is well-formed UTF-8. It stops at the first error and returns a
 * state when a sequence is cut off at the range end.
 */
package android.temp.analytics;

final class Utf8Validator extends Utf8Processor {

    // Returns 0 for complete input, -1 for malformed input, otherwise a state for a truncated trailing sequence.
    @Override
    final int validatePartial(int state, byte[] bytes, int index, int remaining) {
        // remaining acts as an end index. The ASCII prefix is skipped quickly, and all-ASCII input
        // returns 0.
        while (index < remaining && bytes[index] >= 0) {
            index++;
        }
        if (index >= remaining) {
            return 0;
        }
        while (index < remaining) {
            int index2 = index + 1;
            byte byte1 = bytes[index];
            if (byte1 < (byte) 0) {
                if (byte1 < -32) {
                    if (index2 >= remaining) {
                        return byte1;
                    }
                    // Leads below 0xC2 would be overlong two-byte forms. A second byte above 0xBF
                    // is not a continuation byte.
                    if (byte1 < -62 || bytes[index2] > -65) {
                        return -1;
                    }
                    index2++;
                } else if (byte1 < -16) {
                    if (index2 >= remaining - 1) {
                        return Utf8Util.incompleteState(bytes, index2, remaining);
                    }
                    byte byte2 = bytes[index2++];
                    // After an 0xE0 lead the second byte must be at least 0xA0 to rule out
                    // overlong forms. After an 0xED lead it must be below 0xA0 to exclude
                    // surrogates.
                    if (byte2 > (byte) -65 || (byte1 == (byte) -32 && byte2 < (byte) -96) || (byte1 == (byte) -19 && byte2 >= (byte) -96) || bytes[index2++] > -65) {
                        return -1;
                    }
                } else if (index2 >= remaining - 2) {
                    return Utf8Util.incompleteState(bytes, index2, remaining);
                } else {
                    int byte2 = bytes[index2++];
                    // The shifted sum is nonzero for overlong 0xF0 sequences and for code points
                    // above U+10FFFF.
                    if (byte2 > -65 || (((byte1 << 28) + (byte2 + 112)) >> 30) != 0 || bytes[index2++] > -65 || bytes[index2++] > -65) {
                        return -1;
                    }
                }
            }
            index = index2;
        }
        return 0;
    }
}
