/*
 * Formats yuan amounts, or cents converted to yuan, as text rounded half up to two decimals.
 */
package com.ixvira.seiya.util;

import java.math.BigDecimal;

public class PriceFormat {
	public static String formatPrice(double value){
		BigDecimal bigDecimal = new BigDecimal(value);
		bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
		// doubleValue drops trailing zeros and the switch pads them back, so 1250 cents gives
		// "12.5" then "12.50", and 500 gives "5.0" then "5.00".
		String result = String.valueOf(bigDecimal.doubleValue());
		String[] priceParts = result.split("\\.");
		switch(priceParts.length){
		default: if(priceParts[1].length() == 1)
					result += "0";
			break;
		case 1:
			result += ".00";
			break;
		case 0:
			break;
		}		
		return result;
	}
	
	public static String formatCents(int value){
		return formatPrice(centsToYuan(value));
	}

	private static double centsToYuan(int value) {
		return value/100.0;
	}
}
