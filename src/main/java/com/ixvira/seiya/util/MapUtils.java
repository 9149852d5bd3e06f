/*
 * Builds string parameter maps from parallel arrays, and tests maps and collections for null or
 * emptiness.
 */
package com.ixvira.seiya.util;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class MapUtils {
	public static Map<String,String> buildParams(String[] keys,Object... values){
		Map<String,String> parms = null;
		// Null arrays or differing lengths give null, not an empty map.
		if(keys!=null && values!=null && keys.length == values.length){		
			parms = new HashMap<String,String>();
			for(int i = 0;i<keys.length;i++){
				// Null values are dropped, and a repeated key keeps its last value.
				if(values[i]!=null)
					parms.put(keys[i], String.valueOf(values[i]));
			}
		}		
		return parms;
	}
	
	public static boolean isEmpty(Map<?,?> data){
		return data == null || data.size() == 0;
	}
	
	public static boolean isEmpty(Collection<?> data){
		return data == null || data.size() == 0;
	}
}
