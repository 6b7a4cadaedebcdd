/*
 * Checks FileCrypto.decrypt on a file that was never encrypted: decrypting plain JSON in place
 * must raise CryptoException and leave the file's bytes as they were.
 */
package com.app.televisionjibi.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;

public class FileCryptoTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void fileThatDoesNotDecryptFailsAndIsLeftAsItWas() throws Exception {
        File json = folder.newFile("khabari.json");
        Files.write(json.toPath(), "[{\"Name\":\"a\"}]".getBytes("UTF-8"));
        try {
            // The key is 16 bytes, a valid AES-128 length, so the failure comes from the data: the
            // 14 bytes of JSON are not a whole number of 16-byte blocks.
            FileCrypto.decrypt("PLACEHOLDER_KEY!", json, json);
            fail("plain JSON decrypted");
        } catch (CryptoException expected) {
            assertEquals("[{\"Name\":\"a\"}]", new String(Files.readAllBytes(json.toPath()), "UTF-8"));
        }
    }
}
