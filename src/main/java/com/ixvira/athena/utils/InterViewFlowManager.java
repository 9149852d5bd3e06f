/*
 * Process-wide register of the open interview screens and the job data they share, so the whole
 * chain can be finished at once.
 */
package com.ixvira.athena.utils;

import android.app.Activity;

import com.ixvira.athena.model.JobData;

import java.util.Iterator;
import java.util.Stack;

public class InterViewFlowManager {
	private Stack<Activity> flows = new Stack<Activity>();
	
	private static InterViewFlowManager mInstance = null;
	
	private JobData jobData;
	
	/**
	 * Creates the single instance on the first call, taking the lock only while it is still null.
	 */
	public static InterViewFlowManager getInst(){
		if(mInstance == null){
			synchronized(InterViewFlowManager.class){
				if(mInstance == null){
					mInstance = new InterViewFlowManager();
				}
			}
		}
		return mInstance;
	}
	
	public void close(){
		Iterator<Activity> iter = flows.iterator();
		while(iter.hasNext()){
			try{
				// An exception from one finish is swallowed, so the remaining screens are still
				// finished before the stack is cleared.
				iter.next().finish();
			}catch(Exception e){
			}
		}
		flows.clear();
	}
	
	public void addActivity(Activity act){
		flows.add(act);
	}
	
	public void removeActivity(Activity act){
		flows.remove(act);
	}

	public JobData getJobData() {
		return jobData;
	}

	public void setJobData(JobData jobData) {
		this.jobData = jobData;
	}
}
