package com.app.televisionjibi.crypto;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Data files are AES (ECB, PKCS5 padding) with the key's bytes as the key.
 */
public class FileCrypto {

    /**
     * The whole input is read and decrypted before the output is opened, so input and output may
     * be the same file, and a file that does not decrypt is left as it was.
     */
    public static void decrypt(String key, File inputFile, File outputFile) throws CryptoException {
        try {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));

            byte[] inputBytes = new byte[(int) inputFile.length()];
            try (DataInputStream in = new DataInputStream(new FileInputStream(inputFile))) {
                in.readFully(inputBytes);
            }
            byte[] outputBytes = cipher.doFinal(inputBytes);

            try (FileOutputStream out = new FileOutputStream(outputFile)) {
                out.write(outputBytes);
            }
        } catch (GeneralSecurityException | IOException e) {
            throw new CryptoException("Could not decrypt " + inputFile, e);
        }
    }
}
