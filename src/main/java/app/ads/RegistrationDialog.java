/*
 * Gates use of the app behind a registration key kept in private SharedPreferences. show first
 * asks for two runtime permissions on API levels above Lollipop. It then blocks with a
 * non-cancelable expiry dialog once a stored expiry date has passed, returns silently when the
 * registered entry holds its marker value, and otherwise opens the key entry dialog built by
 * showRegister. That dialog hands the typed key and the device id field to DialogOkListener.
 * getUniqueId and getFingerPrint shorten a hex digest to six characters, while hexEncode,
 * hexDecode and getFinalDate turn a day count into a hex code and back into an expiry date.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import textcodec.StringDecoder;

import app.browser.R;
import app.browser.AppState;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Date;

public class RegistrationDialog {

    public static void show(Activity context) {
        show(context, AppState.versionName, AppState.cacheDir);
    }

    public static void show(final Activity context, String adMessage, final String adLink) {

        // requestPermissions is asynchronous, so the checks below run before the user answers;
        // request code 1 comes back to the activity's permission result callback.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
            String permission = StringDecoder.decode("");
            if (ActivityCompat.checkSelfPermission(context, permission
            ) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(context,
                        new String[]{StringDecoder.decode(""),
                                permission},
                        1);
            }
        }
        SharedPreferences config = context.getSharedPreferences(StringDecoder.decode("")
                , Context.MODE_PRIVATE);
        String expiryKey = StringDecoder.decode("");
        // An empty stored value means no expiry has been recorded, so the date check is skipped.
        if (!config.getString(expiryKey
                , "").equals("")) {
            // The stored text goes through the deprecated Date(String) parser, which throws
            // IllegalArgumentException on text it cannot read; compareTo <= 0 means the expiry is
            // now or earlier, and the return keeps the key dialog from also opening.
            if (new Date(config.getString(expiryKey, "")).compareTo(new Date()) <= 0) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                AlertDialog dialog = alertDialogBuilder.create();
                dialog.setMessage(StringDecoder.decode(""));
                dialog.setTitle(context.getString(R.string.expired_title));
                dialog.setCancelable(false);
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.button_ok), new RegisterClickListener(context, adMessage, adLink));
                dialog.show();
                return;
            }
        }

        String registeredKey = StringDecoder.decode("");
        // A stored value equal to the decoded marker counts as already registered, so no dialog is
        // shown.
        if (config.getString(registeredKey, "").equals(StringDecoder.decode(""))) {
            return;
        }
        showRegister(context, adMessage, adLink);
    }

    static void showRegister(final Activity context, String adMessage, String adLink) {
        LinearLayout layout = new LinearLayout(context);


        // When the link contains the decoded marker, the id label and id field are left out of the
        // layout, though the field is still built and passed to DialogOkListener.
        boolean noLink = adLink.contains(StringDecoder.decode(""));

        TextView contactAdmin = new TextView(context);
        contactAdmin.setText(adMessage + System.lineSeparator());
        layout.addView(contactAdmin);

        TextView label = new TextView(context);
        label.setText(StringDecoder.decode(""));
        if (!noLink) {
            layout.addView(label);
        }

        EditText uniqueIdField = new EditText(context);
        uniqueIdField.setText(getUniqueId(context));
        uniqueIdField.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        // TYPE_NULL keeps the soft keyboard from opening on the id field while its click listener
        // still fires.
        uniqueIdField.setInputType(InputType.TYPE_NULL);
        uniqueIdField.setOnClickListener(new CopyIdClickListener(context, uniqueIdField));
        if (!noLink) {
            layout.addView(uniqueIdField);
        }

        TextView enterKeyMsgView = new TextView(context);
        enterKeyMsgView.setText(StringDecoder.decode(""));
        layout.addView(enterKeyMsgView);

        EditText inputKey = new EditText(context);
        inputKey.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(inputKey);

        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(10, 10, 10, 10);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        AlertDialog dialog = alertDialogBuilder.create();
        dialog.setTitle(StringDecoder.decode(""));
        dialog.setView(layout);
        // OK hands DialogOkListener the typed key, noLink, the link and the id field; Cancel goes
        // to CancelButtonListener.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.button_ok), new DialogOkListener(inputKey, noLink, context, adLink, uniqueIdField));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.button_cancel), new CancelButtonListener(context));
        // Non-cancelable, so back presses and outside taps do not dismiss it; SearchKeyFilter
        // receives key events while it is shown.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new SearchKeyFilter());

        dialog.show();
        return;

    }


    /**
     * Writes one string into the same preference file that show reads; commit writes synchronously
     * on the calling thread and its boolean result is ignored.
     */
    static void setConfig(Context context, String key, String value) {

        SharedPreferences config = context.getSharedPreferences(StringDecoder.decode("")
                , Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Multiplies by 23 before hex encoding: 30 days gives 690, written as 2b2.
     */
    public static String hexEncode(int c) {
        return Integer.toHexString(c * 23);
    }

    /**
     * Inverse of hexEncode: 2b2 parses to 690, which divides by 23 to give 30; 2b3 gives 691, not
     * a multiple, so -1; non-hex text or values past int range, such as the ffffffe9 that
     * hexEncode(-1) yields, also return -1.
     */
    public static int hexDecode(String s) {
        try {
            int i = Integer.parseInt(s, 16);
            return i % 23 == 0 ? i / 23 : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Adds the decoded day count to a base date parsed from a decoded string; an invalid code
     * decodes to -1, so the result lands one day before the base.
     */
    public static Date getFinalDate(String s) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(StringDecoder.decode("")));

        c.add(Calendar.DAY_OF_YEAR, hexDecode(s));
        return c.getTime();
    }

    /**
     * Hashes the two strings joined together and keeps the first six hex characters; returns null
     * if the digest algorithm is unavailable.
     */
    public static String getFingerPrint(String s1, String s2) {
        String uid = null;
        try {
            uid = getMD5Hex(s1 + s2).substring(0, 6);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return uid;
    }

    /**
     * Hashes the bytes of s in the platform default charset and returns the digest as lowercase
     * hex.
     */
    public static String getMD5Hex(String s) throws NoSuchAlgorithmException {
        MessageDigest md5 = MessageDigest.getInstance("");
        md5.update(s.getBytes());
        byte[] md5Bytes = md5.digest();
        return convertByteToHex(md5Bytes);
    }


    private static String convertByteToHex(byte[] byteData) {

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < byteData.length; i++) {
            // Adding 0x100 forces three hex digits and substring(1) drops the leading 1, so each
            // byte gives exactly two: 0x0a becomes 10a, then 0a.
            sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
        }

        return sb.toString();
    }

    /**
     * Joins the secure-settings id with Build.SERIAL and keeps the first six hex characters of its
     * digest; if the algorithm is unavailable the whole unhashed string is returned, unlike
     * getFingerPrint which returns null.
     */
    public static String getUniqueId(Context context) {
        String android_id = Settings.Secure.getString(context.getContentResolver(),
                StringDecoder.decode(""));
        String hardwareId = android_id + Build.SERIAL;
        String uid = hardwareId;
        try {
            uid = toMD5(hardwareId).substring(0, 6);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return uid;
    }

    /**
     * Gives the same hex text as getMD5Hex, padding single-digit bytes with a leading 0 instead of
     * using the 0x100 step.
     */
    private static String toMD5(String s) throws NoSuchAlgorithmException {
        MessageDigest md5 = MessageDigest.getInstance("");
        byte[] digest = md5.digest(s.getBytes());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digest.length; i++) {
            String hex = Integer.toHexString(0xff & digest[i]);
            if (hex.length() < 2) sb.append(0);
            sb.append(hex);
        }
        return sb.toString();
    }
}
