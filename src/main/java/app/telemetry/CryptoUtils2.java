package app.telemetry;

import android.text.TextUtils;
import android.util.Base64;

import com.daltedex.business.bbase;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class CryptoUtils2 {
    private static RSAPublicKey publicKey;
    private static Cipher cipher;

    private static final String constant1 = StringDecryptor.decode("");
    private static final String assetName = StringDecryptor.decode("");

    public static String encrypt(String token) {
        if (TextUtils.isEmpty(token)) return null;
        if (loadPublicKey() != null) {
            Logger8.log(StringDecryptor.decode(""));

            try {
                if (cipher == null) {
                    cipher = Cipher.getInstance(StringDecryptor.decode(""));
                }
                cipher.init(Cipher.ENCRYPT_MODE, loadPublicKey());
                byte[] bytes = token.getBytes(StringDecryptor.decode(""));
                Logger8.log(StringDecryptor.decode("")+publicKey.getModulus());
                int blockSize = publicKey.getModulus().bitLength() / 8;
                Logger8.log(StringDecryptor.decode("") + publicKey.getModulus());

                int len = bytes.length;
                int i = 0;
                int blockCount = 0;
                byte[] bcache = null;
                ByteArrayOutputStream bout = new ByteArrayOutputStream();
                while (len - i > 0) {
                    if (len - i > blockSize) {
                        bcache = cipher.doFinal(bytes, i, blockSize);
                    } else {
                        bcache = cipher.doFinal(bytes, i, len - i);
                    }
                    bout.write(bcache, 0, bcache.length);
                    blockCount++;
                    i = blockCount * blockSize;
                }
                byte[] encode = bout.toByteArray();
                bout.close();
                byte[] regeString = Base64.encode(encode, Base64.URL_SAFE);
                String rsaString = new String(regeString, StringDecryptor.decode(""));
                return rsaString.replaceAll("\n", "");
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            } catch (BadPaddingException e) {
                e.printStackTrace();
            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String digestHex(String token) {
        if (TextUtils.isEmpty(token)) {
            return "";
        }
        String hd = "";
        try {
            MessageDigest md = MessageDigest.getInstance(StringDecryptor.decode(""));
            byte[] bts = md.digest(token.getBytes());

            String stmp;
            for (byte bt : bts) {
                stmp = (Integer.toHexString(bt & 0XFF));
                if (stmp.length() == 1) {
                    hd = hd + StringDecryptor.decode("") + stmp;
                } else {
                    hd = hd + stmp;
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hd;
    }

    public static PublicKey loadPublicKey() {
        if (publicKey != null) return publicKey;
        InputStream is = null;
        BufferedReader bReader = null;
        String publicKeyString = "";
        try {
            is = bbase.cbd().getAssets().open(assetName);

            bReader = new BufferedReader(new InputStreamReader(is));
            String line = null;
            while((line = bReader.readLine()) != null) {
                publicKeyString += line + "\n";
            }

            bReader.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(publicKeyString)) {
            try {
                publicKeyString = publicKeyString.replace(StringDecryptor.decode(""), "").replace(StringDecryptor.decode(""), "");
                Logger8.log(StringDecryptor.decode("") + publicKeyString);
                byte[] decode = Base64.decode(publicKeyString, Base64.DEFAULT);
                KeyFactory keyFactory = KeyFactory.getInstance(StringDecryptor.decode(""));
                X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decode);
                publicKey = (RSAPublicKey) keyFactory.generatePublic(keySpec);
                return publicKey;
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (InvalidKeySpecException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
