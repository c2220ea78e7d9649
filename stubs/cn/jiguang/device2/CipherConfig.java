// Stand-in for JPush core's cipher settings (cn.jiguang.device2.CipherConfig), which no registry serves: the
// transformation its RSA encryption (CryptoUtils.rsaEncrypt, with an RSA public key) asks javax.crypto for.
package cn.jiguang.device2;

public final class CipherConfig {
    public static final String transformation = "RSA/ECB/PKCS1Padding";

    private CipherConfig() {
    }
}
