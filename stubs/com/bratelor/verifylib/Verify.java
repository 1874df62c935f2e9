// Stand-in for the request-signing library com.bratelor.verifylib (no registry serves it): the
// "ax" header value CookieInterceptor adds. The real algorithm is outside code; this one signs with
// a SHA-256 digest of the signed text, in hex.
package com.bratelor.verifylib;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Verify {
    private Verify() {
    }

    public static String verify(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
