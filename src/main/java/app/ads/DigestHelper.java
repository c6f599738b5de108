package app.ads;

import java.security.MessageDigest;

public class DigestHelper {
    /** The bytes' MD5 digest as lower-case hex, or null where it can't be made. */
    public static String getMessageDigest(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
