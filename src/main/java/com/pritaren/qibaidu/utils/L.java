/*
 * Wrappers over android.util.Log at info, error and debug levels that print only while
 * Constants.ISLOG is true; the one-argument forms reuse a fixed tag.
 */
package com.pritaren.qibaidu.utils;

import android.util.Log;

public class L {
	
	private final static String TAG="pritaren";
	public static void i(String tag,String message){
		if(Constants.ISLOG){
			Log.i(tag, message);
		}
	}
	public static void i(String message){
		// Uses the shared "pritaren" tag.
		i(TAG, message);
	}
	public static void e(String tag,String message){
		if(Constants.ISLOG){
			Log.e(tag, message);
		}
	}
	public static void e(String message){
		e(TAG, message);
	}

	public static void d(String tag, String message){
		if (Constants.ISLOG){
			Log.d(tag, message);
		}
	}

	public static void d(String message){
		d(TAG, message);
	}
}
