/*
 * Runnable that fetches a remote XML document, compares its version text with the app's version
 * code and, when they differ, shows a non-cancelable dialog with a download button and a negative
 * button. Unless force is set, it returns early when a date string saved in preferences equals
 * today's formatted date. Parsing refuses DOCTYPE declarations and reads the first element of four
 * tags by name. Any parse, lookup or dialog failure is caught and printed.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;

import textcodec.StringDecoder;

import app.browser.R;

import java.io.StringReader;
import java.text.DateFormat;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

class UpdateChecker implements Runnable {
  final boolean force;
  final Activity activity;
  final String updateUrl;

  UpdateChecker(boolean force, Activity activity, String updateUrl) {
    this.force = force;
    this.activity = activity;
    this.updateUrl = updateUrl;
  }

  @Override
  public void run() {
    if (!force && activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE)
      .getString(StringDecoder.decode(""), "")
      .equals(DateFormat.getDateInstance().format(new Date())))
      return;

    String configXml = RemoteContent.getStringContent(updateUrl);
    String key = StringDecoder.decode("");

    // The text is parsed only if it contains the version tag name, so a response that lacks it
    // ends the run silently.
    if (configXml.contains(key)) {
      DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
      DocumentBuilder dBuilder;
      try {
        try {
          // reject DOCTYPE declarations so remote content cannot pull in external entities
          dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
          // parser does not support this feature
        }
        dBuilder = dbFactory.newDocumentBuilder();
        InputSource is = new InputSource();
        is.setCharacterStream(new StringReader(configXml));

        Document doc = dBuilder.parse(is);

        // A missing tag makes item(0) return null; the resulting NullPointerException is caught
        // below.
        Node nd = doc.getElementsByTagName(key).item(0);
        String latestVersion = nd.getTextContent().trim();

        nd = doc.getElementsByTagName(StringDecoder.decode(""))
                .item(0);
        // Lower-cased and trimmed before it is handed to the negative button's listener.
        String close = nd.getTextContent().toLowerCase().trim();

        nd = doc.getElementsByTagName(StringDecoder.decode(""))
                .item(0);
        String message = nd.getTextContent().trim();

        nd = doc.getElementsByTagName(StringDecoder.decode(""))
                .item(0);
        String downloadUrl = nd.getTextContent().trim();

        String currentVersion = RemoteContent.getAppVersionCode(activity) + "";

        // Versions are compared as strings, so any difference, newer or older, triggers the
        // prompt: a current version of 12 against a remote "13" or "11" both show it.
        if (!currentVersion.equals(latestVersion)) {
          // Gives the running thread a message queue for the dialog. This throws if the thread
          // already has one, and the catch below would then swallow the error.
          Looper.prepare();

          AlertDialog alert = new AlertDialog.Builder(activity).create();
          alert.setTitle(StringDecoder.decode(""));
          alert.setMessage(StringDecoder.decode("")
                  + message);
          alert.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.cbbhhbdjecd), new DownloadClickListener(this, downloadUrl));

          alert.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.cdibbcdbeab),  new ExitOnClickListener(this, close));
          // With cancelling disabled, the back key reaches only the key listener set next.
          alert.setCancelable(false);
          alert.setOnKeyListener(new BackKeyListener(this));

          alert.show();

          // Blocks this thread to dispatch the dialog's events and returns only when the looper
          // quits.
          Looper.loop();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

  }
}
