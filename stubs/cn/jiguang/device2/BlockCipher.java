// Stand-in for JPush core's second block cipher of its connection packets (cn.jiguang.device2.BlockCipher,
// taken when the server asks for algorithm 2), which no registry serves. Its callers don't show which cipher it
// is, so it does no transform: encrypting or decrypting with it fails, and such packets are dropped.
package cn.jiguang.device2;

import java.security.GeneralSecurityException;

public final class BlockCipher {

    public static byte[] deriveKey(String secret) {
        return secret == null ? new byte[0] : secret.getBytes();
    }

    public byte[] encrypt(byte[] data, byte[] key, byte[] iv) throws GeneralSecurityException {
        throw new GeneralSecurityException("block cipher of algorithm 2 not available");
    }

    public byte[] decrypt(byte[] data, byte[] key, byte[] iv) throws GeneralSecurityException {
        throw new GeneralSecurityException("block cipher of algorithm 2 not available");
    }
}
