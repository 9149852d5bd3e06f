/*
 * Shared literal strings and integer codes: text values for login and registration outcomes, keys
 * and a header name for the signed-in session, and numeric codes for requests and results. The
 * integers are grouped by their leading hex digit, for example 0x3xxx and 0x4xxx.
 */
package com.ixvira.athena.utils;

public interface UserConstant {
	/**
	 * These are exact literals, so any equals check against them is case- and space-sensitive:
	 * "blank passwd" does not match "Blank passwd".
	 */
	public static final String LOGIN_ERROR_NULL_PWD = "blank passwd";
	public static final String LOGIN_ERROR_WRONG_PWD = "error password";
	public static final String LOGIN_ERROR_NONE = "no exist";

	public static final String REG_ERROR_EXIST = "exist phone";
	public static final String REG_ERROR_INVALID_PHONE = "invalid phone";
	public static final String REG_ERROR_INVALID_VCODE = "invalid vcode";
	public static final String REG_ERROR_SERVER_EXC = "server exception";
	

	public static final String KEY_LOGIN_USER = "loginUser";
	public static final String KEY_LOGIN_SID = "loginSid";
	public static final String RES_HEADER_SID = "sid";
	
	
	/**
	 * These two sit in 0x5xxx, apart from every activity code below.
	 */
	public static final int REGISTER_REQ_TYPE_VCODE = 0x5001;
	public static final int REGISTER_REQ_TYPE_REG = 0x5002;
	
	/**
	 * Request codes use the 0x1xxx, 0x3xxx, 0x6xxx and 0x8xxx blocks. The largest, 0x8004, still
	 * fits in 16 bits, as a support FragmentActivity demands of request codes.
	 */
	public static final int ACTIVITY_REQ_CODE_LOGIN = 0x3001;
	public static final int ACTIVITY_REQ_CODE_REG = 0x3002;
	public static final int ACTIVITY_REQ_PWD_FORGET = 0x3003;
	public static final int ACTIVITY_REQ_USER_INFO = 0x3004;
	public static final int ACTIVITY_REQ_CODE_COLLECT = 0x3005;
	public static final int ACTIVITY_REQ_CODE_LIKE = 0x3006;
	public static final int ACTIVITY_REQ_CODE_TOPICBUY = 0x3007;
	public static final int ACTIVITY_REQ_CHOOSE_DATE = 0x6001;
	public static final int ACTIVITY_REQ_CHOOSE_CITY = 0x1001;
	public static final int ACTIVITY_REQ_CHOOSE_SEX = 0x1002;
	public static final int ACTIVITY_REQ_RECHARGE = 0x6002;
	public static final int ACTIVITY_REQ_COMMENT = 0x6003;
	public static final int ACTIVITY_REQ_READCHOOSE = 0x6004;
	public static final int ACTIVITY_REQ_DATEDETAIL = 0x6005;
	public static final int ACTIVITY_REQ_APPLYMENTOR = 0x6006;
	/**
	 * Result codes use the 0x4xxx and 0x7xxx blocks; 0x4007 and 0x4008 are not used here.
	 */
	public static final int ACTIVITY_RES_CODE_NOTHING = 0x4001;
	public static final int ACTIVITY_RES_CODE_LOGIN_SUCC = 0x4002;
	public static final int ACTIVITY_RES_CODE_REG_SUCC = 0x4003;
	public static final int ACTIVITY_RES_CODE_FIND_SUCC = 0x4004;
	public static final int ACTIVITY_RES_CODE_USER_INFO = 0x4005;
	public static final int ACTIVITY_RES_CODE_LOGOUT_SUCC= 0x4006;
	public static final int ACTIVITY_RES_CODE_GOFIND = 0x4009;
	public static final int ACTIVITY_RES_CODE_SETNICK_SUCC = 0x400A;
	public static final int ACTIVITY_RES_CODE_SHARE_SUCC = 0x400B;
	public static final int ACTIVITY_RES_CODE_GO_RECOM = 0x400C;
	public static final int ACTIVITY_RES_CHOOSE_DATE = 0x7003;
	public static final String REQ_VCODE_TYPE_FIND_PASS = "findPass";
	public static final String REQ_VCODE_TYPE_REG = "reg";
	/**
	 * With 0x7003 above and the lines below, the 0x7xxx results run from 0x7001 to 0x7006 with no
	 * gaps.
	 */
	public static final int ACTIVITY_RES_PAY_SUCC= 0x7002;
	public static final int ACTIVITY_RES_PAY_CANCLE = 0x7001;
	public static final int ACTIVITY_RES_COMMENT_SUCCESS = 0x7004;
	public static final int ACTIVITY_RES_READ_TAGS = 0x7005;
	public static final int ACTIVITY_RES_CALL_SUCCESS = 0x7006;
	
	/**
	 * A further request block in 0x8xxx, which mixes the ACTIVITY_REQ_ and ACT_REQ_ prefixes for
	 * the same kind of value.
	 */
	public static final int ACTIVITY_REQ_MINE_MSG = 0x8001;
	public static final int ACT_REQ_MINE_LIKE_MENTOR = 0x8002;
	public static final int ACT_REQ_MINE_ARTICLE = 0x8003;
	public static final int ACT_REQ_MINE_APPOINTMENT = 0x8004;
	//cache flag value
	public static final String CACHE_FROM = "cache_from";
	
}
