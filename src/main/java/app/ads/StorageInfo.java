/*
 * Reports free and total bytes of internal and external storage through StatFs, and formats byte
 * counts as short numbers. Each size is block count times block size. The internal lookups let
 * exceptions propagate, while the external ones return NO_SIZE on any failure. formatSize scales
 * by the largest power of 1024 the size exceeds, and format renders the result with one of two
 * decoded DecimalFormat patterns.
 */
package app.ads;

import android.os.Environment;
import android.os.StatFs;

import textcodec.StringDecoder;

import java.io.File;
import java.text.DecimalFormat;

public class StorageInfo {

    static final int NO_SIZE = -1;

    public static boolean externalMemoryAvailable() {
        // True only when the external storage state matches the decoded state name exactly, case
        // included.
        return android.os.Environment.getExternalStorageState().equals(StringDecoder.decode(""));
    }

    public static long getAvailableInternalMemorySize() {
        File myFile = Environment.getDataDirectory();
        StatFs stat = new StatFs(myFile.getPath());
        // getBlockSize and getAvailableBlocks return int, but storing them in long makes the
        // product long: 1,000,000 blocks of 4096 bytes give 4,096,000,000 without overflow.
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    public static long getTotalInternalMemorySize() {
        File myFile = Environment.getDataDirectory();
        StatFs stat = new StatFs(myFile.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    public static long getAvailableExternalMemorySize() {
        try {
            File myFile = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(myFile.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize;
        } catch (Exception e) {
            // Any failure, such as a missing external directory, gives NO_SIZE, -1, instead of an
            // exception.
            return NO_SIZE;
        }
    }

    public static long getTotalExternalMemorySize() {
        try {
            File myFile = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(myFile.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            return totalBlocks * blockSize;
        } catch (Exception e) {
            return NO_SIZE;
        }
    }

    public static String formatSize(long size) {
        return formatSize(size, 1);
    }

    public static String formatSize(long size, int snapWord) {
        String suffix = "";
        try {
            // Thresholds are strict: exactly 1024 stays 1024, while 1536 becomes format(1.5,
            // snapWord); any exception gives an empty string.
            if (size > 1024 * 1024 * 1024) {
                suffix = format(size / (1024d * 1024 * 1024), snapWord) + "" + suffix;
            } else if (size > 1024 * 1024) {
                suffix = format(size / (1024d * 1024), snapWord) + "" + suffix;
            } else if (size > 1024) {
                suffix = format(size / 1024d, snapWord) + "" + suffix;
            } else {
                suffix = size + "" + suffix;
            }
        } catch (Exception e) {
            return "";
        }
        return suffix;
    }

    public static String format(double num, int maxFracionDigits) {
        DecimalFormat df;
        // snapWord 1 picks the first pattern; every other value, including 0 and 2, picks the
        // second.
        if (maxFracionDigits == 1) {
            df = new DecimalFormat(StringDecoder.decode(""));
        } else {
            df = new DecimalFormat(StringDecoder.decode(""));
        }
        return df.format(num);
    }
}
