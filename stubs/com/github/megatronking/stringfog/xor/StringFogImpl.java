// Stand-in for StringFog's XOR StringFogImpl (com.github.megatronking.stringfog:xor): the served 5.0.0 has
// only decrypt(byte[], byte[]). This one returns the text as given and decodes nothing.
package com.github.megatronking.stringfog.xor;

public final class StringFogImpl {
    public String decrypt(String data, String key) {
        return data;
    }
}
