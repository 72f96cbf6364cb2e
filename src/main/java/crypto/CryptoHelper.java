/*
 * Holds one process-wide AES key and session id, and encrypts byte arrays with them. getInstance
 * builds the single instance lazily, using double-checked locking on the volatile field. The
 * constructor generates a 256-bit AES key and splits its 32 bytes into a 16-byte key and a 16-byte
 * IV, then makes a random hex session id. encrypt uses those two halves with AES/CBC/PKCS5Padding,
 * so it depends on construction having succeeded.
 */
package crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密辅助类。
 */
public class CryptoHelper {
    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed object.
     */
    public static volatile CryptoHelper instance;
    public byte[] rawKey;
    //只取前16位作为AES的KEY
    public byte[] aesKey;
    //取后16位作为AES的IV
    public byte[] iv;

    public String sessionId;
    public CryptoHelper() {
        // rawKey has no initializer, so this branch runs on every construction.
        if (rawKey == null || rawKey.length == 0) {
            try {
                // 1. 调用算法生成 KeyGenerator
                String algorithm = "AES";
                final KeyGenerator keyGen = KeyGenerator.getInstance(algorithm);
                int keySize = 256;
                keyGen.init(keySize); // Set key size to 128, 192, or 256 bits

                // 2. 生成密钥
                SecretKey mySecretKey = keyGen.generateKey();

                // 3. 获取密钥字节
                rawKey = mySecretKey.getEncoded();
                // A random UUID with its four dashes removed leaves a 32-character hex string.
                sessionId = UUID.randomUUID().toString().replace("-", "");
                if (rawKey == null || rawKey.length != 32) {
                    throw new IllegalArgumentException("");
                }
                // For a 32-byte encoded key, indexes 0 to 15 become the key and indexes 16 to 31
                // become the IV.
                aesKey = Arrays.copyOfRange(rawKey, 0, 16);
                if (rawKey == null || rawKey.length != 32) {
                    throw new IllegalArgumentException("");
                }
                iv = Arrays.copyOfRange(rawKey, 16, rawKey.length);
            } catch (Exception e) {
                // A failure is only printed. Fields assigned before the failing step keep their
                // values and later ones stay null, so encrypt then throws when it builds the key
                // spec.
                e.printStackTrace();
            }
        }
    }

    public static CryptoHelper getInstance() {
        if(instance == null){
            synchronized (CryptoHelper.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // constructing an instance.
                if(instance == null){
                    instance = new CryptoHelper();
                }
            }
        }
        return instance;
    }

    public ConcurrentHashMap cache = new ConcurrentHashMap();

    public String getSessionId() {
        return sessionId;
    }


    /**
     * AES加密（无状态）
     * 支持多线程并发，每次独立执行
     * @param content 待加密内容
     * @return 加密后的字节流
     */
    public byte[] encrypt (byte[] content) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] keyBytes = aesKey;
        byte[] ivBytes = iv;
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        IvParameterSpec params = new IvParameterSpec(ivBytes);

        // 每次创建新的Cipher实例，确保线程安全
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, params);
        // PKCS5 padding always adds 1 to 16 bytes up to a multiple of 16. For example, 20 input
        // bytes give 32 output bytes, and 16 input bytes also give 32.
        return cipher.doFinal(content);
    }

}
