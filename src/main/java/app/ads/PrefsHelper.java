/*
 * Static accessors over one SharedPreferences file, opened lazily from whichever Context is passed
 * first and kept in a static field for all later calls.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper 
{
	/**
	 * Null until the first call of any method; Context arguments on later calls are ignored.
	 */
	private static SharedPreferences prefs;
	
	/**
	 * A null defValue is unboxed and throws NullPointerException.
	 */
	public static boolean getBoolean(Context context, String key, Boolean defValue)
	{
		if ( prefs == null )
			prefs = context.getSharedPreferences("spn", Context.MODE_MULTI_PROCESS);
		
		return prefs.getBoolean(key, defValue);
		
	}
	
	

	public static String getString(Context context, String key, String defValue)
	{
		if ( prefs == null )
			prefs = context.getSharedPreferences("spn", Context.MODE_MULTI_PROCESS);
		
		return prefs.getString(key, defValue);
		
	}
	
	public static void putInt(Context context, String key, int value)
	{
		if ( prefs == null )
			prefs = context.getSharedPreferences("spn", Context.MODE_MULTI_PROCESS);
		
		// commit() writes synchronously before returning, and its success result is dropped.
		prefs.edit().putInt(key, value).commit();
	}
	
	public static int getInt(Context context, String key, int defValue)
	{
		if ( prefs == null )
			prefs = context.getSharedPreferences("spn", Context.MODE_MULTI_PROCESS);
		
		return prefs.getInt(key, defValue);
	}
	
	public static long getLong(Context context, String key, long defValue)
	{
		if ( prefs == null )
			prefs = context.getSharedPreferences("spn", Context.MODE_MULTI_PROCESS);
		
		return prefs.getLong(key, defValue);
	}
}
