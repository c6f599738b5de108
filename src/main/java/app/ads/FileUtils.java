/*
 * Static file helpers: pick a cache directory, add a file to the media store and broadcast it,
 * scale a byte count by powers of 1024, and sum a folder's sizes recursively.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import textcodec.StringDecoder;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtils
{

	/**
	 * The external cache is used only when isSdCardAvailable matches the decoded state; otherwise
	 * the internal cache is used.
	 */
	public static String createRootPath(Context context)
	{
		if ( isSdCardAvailable())
			return context.getExternalCacheDir().getPath();				
		else
			return context.getCacheDir().getPath();				
		
	}
	
	
	public static void addToMediaStore(Context context, File file)
	{
		try
		{
			MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// Still runs when insertImage failed, because that error is only logged.
		Uri uri = Uri.fromFile(file);

		String action = StringDecoder.decode("");
		Intent intent = new Intent(action, uri);
		context.sendBroadcast(intent);
	}
	
	public static String formatFileSize(long fileS)
	{
		DecimalFormat df = new DecimalFormat(StringDecoder.decode(""));
		String fileSizeString = "";

		// Example: 1536 is below 1048576, so it becomes 1536 / 1024 = 1.5 before formatting; zero
		// returns an empty string.
		if (fileS == 0)
			return "";
		else if (fileS < 1024)
			fileSizeString = df.format((double) fileS) + "";
		else if (fileS < 1048576)
			fileSizeString = df.format((double) fileS / 1024) + "";
		else if (fileS < 1073741824)
			fileSizeString = df.format((double) fileS / 1048576) + "";
		else
			fileSizeString = df.format((double) fileS / 1073741824) + "";

		return fileSizeString;
	}

	public static boolean isSdCardAvailable()
	{
		String state = Environment.getExternalStorageState();
		String expectedState = StringDecoder.decode("");

		if (expectedState.equals(state))
			return true;
		else
			return false;
	}

	public static long getFolderSize(String path) throws Exception
	{
		long size = 0;
		File file = new File(path);

		try
		{
			// For a path that is not a listable directory, listFiles returns null, so the loop
			// throws and the catch leaves size at 0; a failing subfolder adds only what it summed
			// before failing.
			File[] flist = file.listFiles();
			for (int i = 0; i < flist.length; i++)
			{
				if (flist[i].isDirectory())
					size = size + getFolderSize(flist[i].getAbsolutePath());
				else
					size = size + flist[i].length();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return size;
	}




}
