/*
 * Static helpers with no shared state: dp/px conversion and screen size, rounded press-state
 * backgrounds, device identifiers, DES text encryption paired with decryption, MD5 hex digests,
 * link normalisation, a network check, date formatting, thousands grouping and a countdown string.
 * getEncryptUsername joins UserUtil's stored "user" value to EncryptAsDoNet with Consts.DES_KEY,
 * and CountDown builds its fields through twoDigits.
 */
package com.valbevan.insurance.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class Util {
    /**
     * Adding 0.5 before the int cast rounds to nearest for positive input: 10dp at density 2.75
     * gives 27.5 + 0.5 = 28.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) ((dpValue * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Unlike dip2px this truncates: 10dp at density 2.75 gives 27.5, cast to 27.
     */
    public static int dp2px(float dpValue, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * 28px at density 2.75 gives about 10.18, plus 0.5, cast to 10.
     */
    public static int px2dip(Context context, float pxValue) {
        return (int) ((pxValue / context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * find() succeeds on any single ASCII digit anywhere, so "ab3" gives true; the whole string
     * need not be numeric.
     */
    public static boolean isContainsNumber(String text) {
        return Pattern.compile("[0-9]").matcher(text).find();
    }

    /**
     * radius is in dp and becomes one pixel value used for both axes of all four corners; both
     * color strings go through Color.parseColor, which throws IllegalArgumentException for a
     * format it cannot read.
     */
    public static StateListDrawable getStateListDrawable(Context context, float radius, String color, String pressedColor) {
        int radiusPx = dip2px(context, radius);
        float[] radii = new float[]{radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx};
        RoundRectShape shape = new RoundRectShape(radii, null, null);
        StateListDrawable stateListDrawable = new StateListDrawable();
        ShapeDrawable normal = new ShapeDrawable(shape);
        normal.getPaint().setColor(Color.parseColor(color));
        if (pressedColor != null) {
            RoundRectShape pressedShape = new RoundRectShape(radii, null, null);
            ShapeDrawable pressed = new ShapeDrawable(pressedShape);
            pressed.getPaint().setColor(Color.parseColor(pressedColor));
            // The pressed look applies only while the view is also enabled.
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressed);
        }
        // StateListDrawable uses the first state set that matches, so this empty catch-all must be
        // added after the pressed state or it would always win.
        stateListDrawable.addState(new int[0], normal);
        return stateListDrawable;
    }

    /**
     * Produces the 36-character dashed form in upper case.
     */
    public static String UUID() {
        return java.util.UUID.randomUUID().toString().toUpperCase();
    }

    /**
     * The UTF-8 bytes of key serve as both the DES key (DESKeySpec reads the first 8 and throws
     * for fewer) and the CBC IV. Base64.DEFAULT wraps lines and ends with a newline, and every '+'
     * becomes '*'; DecryptDoNet undoes exactly these steps.
     */
    public static String EncryptAsDoNet(String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        DESKeySpec keySpec = new DESKeySpec(key.getBytes("UTF-8"));
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(keySpec), new IvParameterSpec(key.getBytes("UTF-8")));
        return new String(Base64.encode(cipher.doFinal(text.getBytes()), Base64.DEFAULT)).replaceAll("\\+", "*");
    }

    public static String DecryptDoNet(String text, String key) throws Exception {
        // Restores '+' from '*' before decoding; the line breaks from Base64.DEFAULT are skipped
        // by the decoder.
        byte[] encrypted = Base64.decode(text.replaceAll("\\*", "+").getBytes(), Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        DESKeySpec keySpec = new DESKeySpec(key.getBytes("UTF-8"));
        // Must use the same key string as the encryption; a different one usually fails in
        // doFinal, and that exception reaches the caller.
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(keySpec), new IvParameterSpec(key.getBytes("UTF-8")));
        return new String(cipher.doFinal(encrypted));
    }

    /**
     * A blank stored value gives "" without encrypting, otherwise the untrimmed value is
     * encrypted; any exception is printed and also yields "", so callers cannot tell a failure
     * from no user.
     */
    public static String getEncryptUsername(Context context) {
        String encrypted;
        try {
            if (UserUtil.getUser(context).trim().isEmpty()) {
                encrypted = "";
            } else {
                encrypted = EncryptAsDoNet(UserUtil.getUser(context), Consts.DES_KEY);
            }
            return encrypted;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getMyUUID(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String serial = "" + Build.SERIAL;
        // The "" prefix turns a null ANDROID_ID into the text "null", so hashCode() is always
        // callable; the high 64 bits come from that hash, the low 64 from the constant shifted up
        // and OR-ed with the serial's hash.
        return new java.util.UUID(("" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)).hashCode(), (((long) -1193024939) << 32) | serial.hashCode()).toString().toUpperCase();
    }

    public static String getUUID(Activity activity) {
        String serial;
        // "35" followed by 13 digits, each the last digit of a Build field's length; for example
        // BRAND "google" has length 6 and adds "6".
        String deviceInfo = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The request runs asynchronously and every callback is empty, so its outcome
                // never changes the returned id.
                new RxPermissions(activity).request("android.permission.READ_PHONE_STATE").subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
                // no serial is read here, so the id falls back to the one built in the catch block
                serial = null;
            } else {
                serial = Build.SERIAL;
            }
            // Pre-O devices reach this line with Build.SERIAL; unlike getMyUUID the result keeps
            // lower-case hex.
            return new java.util.UUID(deviceInfo.hashCode(), serial.hashCode()).toString();
        } catch (Exception e) {
            return new java.util.UUID(deviceInfo.hashCode(), "Insurance".hashCode()).toString();
        }
    }

    public static void createFolder(Context context) {
    }

    /**
     * Deletes depth-first, children before their directory, because a non-empty directory cannot
     * be removed; the boolean results of delete() are ignored.
     */
    public static void deleteFile(File file) {
        Log.i("File", "delete file path=" + file.getAbsolutePath());

        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            // Runs for both plain files and directories, removing a directory once its children
            // are gone.
            file.delete();
        } else {
            Log.e("File", "delete file no exists " + file.getAbsolutePath());
        }
    }

    public static String getMD5(String text) {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            System.out.println(e.toString());
            e.printStackTrace();
            return "";
        }
        // Each char is cast to a byte, keeping only its low 8 bits, so 'é' (U+00E9) hashes as the
        // single byte 0xE9 rather than its UTF-8 pair.
        char[] chars = text.toCharArray();
        byte[] bytes = new byte[chars.length];
        for (int i = 0; i < chars.length; i++) {
            bytes[i] = (byte) chars[i];
        }
        byte[] digest = md5.digest(bytes);
        StringBuffer stringBuffer = new StringBuffer();
        for (byte b : digest) {
            // Masking with 255 makes the byte unsigned, and the padding keeps two characters per
            // byte: 0x0A becomes "0a", upper-cased at the end to give 32 hex characters.
            int value = b & 255;
            if (value < 16) {
                stringBuffer.append("0");
            }
            stringBuffer.append(Integer.toHexString(value));
        }
        return stringBuffer.toString().toUpperCase();
    }

    public static String url(String link) {
        // "m201801" and "m201802" are both rewritten to "m" before the scheme checks.
        String result = link.replace("m201801", "m").replace("m201802", "m");
        if (result.contains("https:")) {
            return result.replaceAll("&amp;", "&");
        }
        if (result.contains("http:") && !result.contains("https")) {
            return result.replaceFirst("http:", "https:").replaceAll("&amp;", "&");
        }
        if (!result.contains("http:") && !result.contains("https:")) {
            return "https:" + result.replaceAll("&amp;", "&");
        }
        return result.replaceAll("&amp;", "&");
    }

    /**
     * A null context or no active network gives false; otherwise isAvailable() decides.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                return activeNetworkInfo.isAvailable();
            }
            return false;
        }
        return false;
    }

    public static void clearCookie(Context context) {
        context.getPackageName();
    }

    public static String getTime() {
        // Month, day, hour and minute, each zero-padded and dot-separated, with no year, in the
        // default time zone.
        return new SimpleDateFormat("MM.dd.HH.mm").format(new Date());
    }

    public static String getDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public static String getCurrentYear() {
        return new SimpleDateFormat("yyyy").format(new Date());
    }

    /**
     * Groups by reversing, cutting 3-character chunks and reversing back: "1234567" reversed is
     * "7654321", chunked into "765,432,1", reversed to "1,234,567". Every character counts toward
     * a group, including any sign or decimal point.
     */
    public static String addComma(String number, boolean dian) {
        String grouped = "";
        String reverse = new StringBuilder(number).reverse().toString();
        if (reverse.equals("0")) {
            return reverse;
        }
        for (int i = 0; i < reverse.length(); i++) {
            if ((i * 3) + 3 > reverse.length()) {
                grouped = grouped + reverse.substring(i * 3, reverse.length());
                break;
            }
            grouped = grouped + reverse.substring(i * 3, (i * 3) + 3) + ",";
        }
        // A length divisible by 3 leaves a trailing comma: "123456" yields "654,321," before this
        // trim.
        if (grouped.endsWith(",")) {
            grouped = grouped.substring(0, grouped.length() - 1);
        }
        String result = new StringBuilder(grouped).reverse().toString();
        // With dian set, only the last comma is removed: "1,234,567" becomes "1,234567".
        if (dian && result.contains(",")) {
            return result.substring(0, result.lastIndexOf(",")) + result.substring(result.lastIndexOf(",") + 1, result.length());
        }
        return result;
    }

    public static String CountDown(String endTime) {
        Long now = Long.valueOf(new Date(System.currentTimeMillis()).getTime());
        // The end time is read as "yyyy-MM-dd HH:mm:ss" in the default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = simpleDateFormat.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Long remaining = Long.valueOf(date.getTime() - now.longValue());
        if (remaining.longValue() <= 0) {
            return "END";
        }
        Long first;
        Long second;
        Long third;
        if (remaining.longValue() < 60000) {
            // Seconds are truncated, so 45,300 ms shows "00:00:45" and 500 ms shows "00:00:00".
            return "00:00:" + twoDigits(remaining.longValue() / 1000);
        }
        if (remaining.longValue() < 3600000) {
            first = Long.valueOf(remaining.longValue() / 60000);
            second = Long.valueOf(remaining.longValue() % 60000);
            // 125,000 ms gives 2 minutes and a 5,000 ms remainder, shown as "00:02:05".
            return "00" + ":" + twoDigits(first.longValue()) + ":" + twoDigits(second.longValue() / 1000);
        } else if (remaining.longValue() >= 86400000) {
            // At a day or more the day count is dropped and only the time within the day shows:
            // 90,061,000 ms (1 day, 1 h, 1 min, 1 s) gives "01:01:01".
            first = Long.valueOf(remaining.longValue() % 86400000);
            second = Long.valueOf(remaining.longValue() % 3600000);
            third = Long.valueOf(remaining.longValue() % 60000);
            return twoDigits(first.longValue() / 3600000) + ":" + twoDigits(second.longValue() / 60000) + ":" + twoDigits(third.longValue() / 1000);
        } else {
            // 3,725,000 ms gives 1 hour, 125,000 % 60,000... more precisely minutes 125,000 /
            // 60,000 = 2 and seconds 5,000 / 1,000 = 5, shown as "01:02:05".
            first = Long.valueOf(remaining.longValue() / 3600000);
            second = Long.valueOf(remaining.longValue() % 3600000);
            third = Long.valueOf(remaining.longValue() % 60000);
            return twoDigits(first.longValue()) + ":" + twoDigits(second.longValue() / 60000) + ":" + twoDigits(third.longValue() / 1000);
        }
    }

    /**
     * Pads only a one-character result: 7 gives "07", while 100 stays "100" and -5 stays "-5".
     */
    public static String twoDigits(long value) {
        return String.valueOf(value).length() == 1 ? "0" + String.valueOf(value) : String.valueOf(value);
    }
}
