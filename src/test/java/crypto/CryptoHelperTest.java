package crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class CryptoHelperTest {

    @Test
    public void encryptsWithItsKeyAndIv() throws Exception {
        CryptoHelper helper = CryptoHelper.getInstance();
        assertEquals(16, helper.aesKey.length);
        assertEquals(16, helper.iv.length);
        assertEquals(32, helper.getSessionId().length());

        byte[] plain = "{\"method\":\"GET\"}".getBytes(StandardCharsets.UTF_8);
        byte[] sealed = helper.encrypt(plain);
        assertFalse(Arrays.equals(plain, sealed));

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(helper.aesKey, "AES"), new IvParameterSpec(helper.iv));
        assertArrayEquals(plain, cipher.doFinal(sealed));
    }
}
