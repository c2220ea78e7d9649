// Stand-in for JPush core's cipher settings (cn.jiguang.device2.CipherConfig), which no registry serves: the
// transformation its RSA encryption (CryptoUtils.rsaEncrypt, with an RSA public key) asks javax.crypto for. JPush's
// own public key of its reports is held by no file, so there is none (null) and such an encryption fails.
package cn.jiguang.device2;

public final class CipherConfig {
    public static final String transformation = "RSA/ECB/PKCS1Padding";

    private CipherConfig() {
    }

    public static String getPublicKey() {
        return null;
    }
}
