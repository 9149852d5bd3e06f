/*
 * Keeps in-memory sets of the ids of favourite mentors and saved reading items. The sets are
 * filled from the server and then updated locally as items are added or removed. The fill methods
 * request the full id lists and merge a successful response into the sets. The check methods
 * answer from the sets alone, so their answers cover only what has loaded or changed so far.
 */
package com.ixvira.athena.utils;

import com.ixvira.athena.PalaceApplication;
import com.ixvira.athena.service.MentorService;
import com.ixvira.athena.service.ReadService;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.service.VolleyListener;
import com.ixvira.seiya.util.JsonUtils;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;

public class FavorUtils {

	/**
	 * Static, so both sets last for the whole process and are shared by every caller; no method
	 * here empties them.
	 */
	private static final HashSet<Long> mentorFavorIds = new HashSet<Long>();
	private static final HashSet<Long> readFavorIds = new HashSet<Long>();
	
	/**
	 * 设置用户收藏导师
	 * @param mentorArray
	 */
	public static void addMentorAll(Collection<Long> mentorArray){
		mentorFavorIds.addAll(mentorArray);
	}
	
	/**
	 * 设置用户收藏阅读
	 * @param readArray
	 */
	public static void addReadAll(Collection<Long> readArray){
		readFavorIds.addAll(readArray);
	}
	
	/**
	 * 是否用户已收藏导师
	 * @param mentorId
	 * @return
	 */
	public static boolean ismentorFavor(long mentorId) {
		// The long is boxed to Long for the lookup; an id never added returns false.
		return mentorFavorIds.contains(mentorId);
	}
	
	/**
	 * 是否用于已收藏阅读
	 * @param ReadId
	 * @return
	 */
	public static boolean isReadFavor(long ReadId) {
		return readFavorIds.contains(ReadId);
	}
	
	/**
	 * 取消用户收藏导师
	 * @param mentorId
	 */
	public static void deleteMentor(long mentorId) {
		mentorFavorIds.remove(mentorId);
	}
	
	/**
	 * 取消用户收藏阅读
	 * @param ReadId
	 */
	public static void deleteRead(long ReadId) {
		readFavorIds.remove(ReadId);
	}
	
	/**
	 * 添加收藏导师
	 * @param mentorId
	 */
	public static void addMentor(long mentorId) {
		mentorFavorIds.add(mentorId);
	}
	
	/**
	 * 添加收藏阅读
	 * @param ReadId
	 */
	public static void addRead(long ReadId) {
		readFavorIds.add(ReadId);
	}
	
	public static void fillMentorFavor(final PalaceApplication mContext){
		// Runs for a userId of 0 or more, while fillReadCollection below runs only for more than
		// 0.
		if(mContext.userId > -1){
			MentorService.getAllLikeMentors(mContext.userId, new VolleyListener(mContext) {
				
				@Override
				public void onResponse(String response) {
					// A null parse or a status other than "success" leaves the set untouched. A
					// success adds ids and never removes any already present.
					FFResponse<List<Long>> r = 
							JsonUtils.fromJson(response,
								new TypeReference<FFResponse<List<Long>>>(){});
					
					if(null != r && "success".equals(r.status)){
						FavorUtils.addMentorAll(r.data);
					}
				}
			});
		}
	}
	
	public static void fillReadCollection(final PalaceApplication mContext) {
		if (mContext.userId > 0) {
			ReadService.getAllCollRead(mContext.userId,
					new VolleyListener(mContext) {

						@Override
						public void onResponse(String response) {
							FFResponse<List<Long>> r = JsonUtils.fromJson(
									response,
									new TypeReference<FFResponse<List<Long>>>() {
									});

							if (null != r && "success".equals(r.status)) {
								FavorUtils.addReadAll(r.data);
							}
						}
					});
		}
	}
}
