package textcodec;

import android.util.Base64;

public class StringDecoder {

	// The text after the marker is the payload; escaped quotes are restored
	public static String decode(String paramString) {
		String str;
		try {
			str = new String( Base64.decode(paramString,
					0)).split("ǔe\u010b")[1].replace("\\'", "'");
		} catch (Exception localException) {
			return paramString;
		}
		return str;
	}

}
