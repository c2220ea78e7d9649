package app.telemetry;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

class CipherUtils {
    static String encryptAes(String data, byte[] key)
            throws IOException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec aesKeySpec = new SecretKeySpec(key, StringDecryptor.decode(""));
        Cipher aesCipher = Cipher.getInstance(StringDecryptor.decode(""));
        aesCipher.init(Cipher.ENCRYPT_MODE, aesKeySpec);


        byte[] plaintext = data.getBytes();
        GZIPOutputStream gzip = null;
        ByteArrayOutputStream byteStream = null;
        try {
            byte[] dataBytes = data.getBytes(StringDecryptor.decode(""));
            byteStream = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(byteStream);
            gzip.write(dataBytes);
            gzip.finish();
            byteStream.flush();
            plaintext = byteStream.toByteArray();
        } finally {
            try {
                if( byteStream != null ) byteStream.close();
                if( gzip != null ) gzip.close();
            } catch (IOException e){
                e.printStackTrace();
            }
        }

        byte[] encrypted = aesCipher.doFinal(plaintext);

        return android.util.Base64.encodeToString(encrypted, 8);
    }

    static String encryptRsa(byte[] keyBytes, String keyAsString)
            throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        X509EncodedKeySpec pubKeySpec = new X509EncodedKeySpec(android.util.Base64.decode(keyAsString, 8));
        KeyFactory keyFactory = KeyFactory.getInstance(StringDecryptor.decode(""));
        PublicKey publicKey = keyFactory.generatePublic(pubKeySpec);

        Cipher cipher = Cipher.getInstance(StringDecryptor.decode(""));
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);


        byte[] encrypted = cipher.doFinal(keyBytes);
        return android.util.Base64.encodeToString(encrypted, 8);
    }

    static Cipher createCipher(String key, int mode)
            throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        byte[] keyBytes = digestString(key);
        SecretKeySpec aesKeySpec = new SecretKeySpec(keyBytes, StringDecryptor.decode(""));
        Cipher cipher = Cipher.getInstance(StringDecryptor.decode(""));
        cipher.init(mode, aesKeySpec);

        return cipher;
    }

    static byte[] generateKeyHash() throws NoSuchAlgorithmException {
        String randomUUID = UUID.randomUUID().toString();
        MessageDigest md = MessageDigest.getInstance(StringDecryptor.decode(""));
        md.update(randomUUID.getBytes());
        return md.digest();
    }

    private static byte[] digestString(String string) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance(StringDecryptor.decode(""));
        md.update(string.getBytes());
        return md.digest();
    }
}
