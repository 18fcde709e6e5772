/*
 * An abstract string and boolean store: subclasses supply the reads and the expiring writes, and
 * the convenience setters pass expire 0.
 */
package com.bridara.worker.util;

import java.util.Map;

public abstract class Session {

	public abstract String get(String key);
	public abstract boolean getBoolean(String key,boolean defaultValue);
	public abstract void putBoolean(String key,boolean value);
	
	public   abstract void set(String key, String value,long expire);
	public  abstract void set(Map<String, String> vals,long expire);
	
	public void set(Map<String, String> vals) {
		set(vals,0);
	}
	
	public void set(String key, String value) {
		// Values that StringUtil.isEmpty reports as empty are stored as "" instead.
		if(StringUtil.isEmpty(value))value="";
		set(key,value,0);
	}

	

}
