// Stands in for the insurer backend's side of the app's ciphers: Util.EncryptAsDoNet/DecryptDoNet
// (DES/CBC/PKCS5, key bytes also the IV, Android Base64 DEFAULT, "+" sent as "*"), Util.getMD5,
// the WeChat app-pay sign, and a one-page PDF writer for policy documents.
package standin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

final class Codec {
    /** The one DES key, utils.Consts.DES_KEY in the app. */
    static final String KEY = "CHANGEME";

    private Codec() {
    }

    private static Cipher des(int mode) throws Exception {
        byte[] key = KEY.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)), new IvParameterSpec(key));
        return cipher;
    }

    /** As EncryptAsDoNet: Base64 DEFAULT wraps at 76 characters and ends with a line break. */
    static String enc(String text) {
        try {
            byte[] raw = des(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
            String b64 = Base64.getMimeEncoder(76, new byte[]{'\n'}).encodeToString(raw) + "\n";
            return b64.replace("+", "*");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** As DecryptDoNet; line breaks (sent as %0A or dropped by OkHttp) are ignored. Null if it does not decrypt. */
    static String dec(String text) {
        if (text == null || text.trim().isEmpty()) return null;
        try {
            byte[] raw = Base64.getMimeDecoder().decode(text.replace("*", "+").replaceAll("\\s", ""));
            return new String(des(Cipher.DECRYPT_MODE).doFinal(raw), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** As Util.getMD5: each char cast to a byte, upper-case hex. */
    static String md5(String text) {
        try {
            char[] chars = text.toCharArray();
            byte[] bytes = new byte[chars.length];
            for (int i = 0; i < chars.length; i++) bytes[i] = (byte) chars[i];
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02X", b & 255));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** WeChat app-pay sign: MD5 of the sorted fields and the API key, upper case (UTF-8 text). */
    static String wxSign(String appId, String partnerId, String prepayId, String nonce, String timestamp, String apiKey) {
        String s = "appid=" + appId + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partnerId
                + "&prepayid=" + prepayId + "&timestamp=" + timestamp + "&key=" + apiKey;
        return md5(new String(s.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1));
    }

    /** A valid one-page PDF (Helvetica) showing the given lines; characters outside ASCII become '?'. */
    static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 20 TL 60 780 Td");
        for (String line : lines) {
            text.append(" (").append(line.replaceAll("[^\\x20-\\x7E]", "?").replace("\\", "\\\\")
                    .replace("(", "\\(").replace(")", "\\)")).append(") Tj T*");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) out.append(String.format("%010d 00000 n \n", offset));
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
