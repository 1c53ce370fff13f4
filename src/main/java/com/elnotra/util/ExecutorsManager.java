/*
 * Lazily creates one shared holder of a ten-thread fixed pool and submits runnables to it while an
 * active flag is true. It records each returned Future so that destroy can cancel the unfinished
 * ones and shut the pool down. Destroy also clears the singleton reference, so the next
 * getInstance call builds a fresh pool. Calls to execute made on the old reference after destroy
 * find appActive false and return without touching the cleared executor.
 */
package com.elnotra.util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import com.ixtetro.icontrol.util.Logger;

/**
 * 线程池管理器
 */
public final class ExecutorsManager {
	
	private static ExecutorsManager		instance;
	private	ExecutorService				executor;
	/**
	 * Holds every Future returned by submit. Destroy walks this list to cancel the tasks that are
	 * still pending or running.
	 */
	private List<Future< ? >>			futures;
	private boolean appActive = true;
	
	private ExecutorsManager() { 
		
		futures = new ArrayList<Future< ? >>();
		executor = Executors.newFixedThreadPool(10);
	} 
	
	public static ExecutorsManager getInstance() {
		
		if( instance == null ) {
			
			instance = new ExecutorsManager();	
		}
		return instance;
	}
	
	/**
	 * 利用线程池异步执行任务
	 */
	public final void execute(Runnable run) {
		
		// When inactive, the task is dropped without being queued and no Future is recorded.
		if( !appActive) {
			
			Logger.i("ExecutorsManager", "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%.............appActive=false.....");
			return;
		}
		
		Logger.i("ExecutorsManager", "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%...................executor.isTerminated()=" + executor.isTerminated() );
		
		Future<?> future = executor.submit(run);
		futures.add(future);
	}
	
	public final void setAppActive( boolean actice ) {
		
		Logger.e("ExecutorsManager", "setAppActive......@@@@@@@@@@@@@@@@@@@@@@@@@............appActive=" + actice);
		Logger.i("ExecutorsManager", "setAppActive......@@@@@@@@@@@@@@@@@@@@@@@@@............appActive=" + actice);
		Logger.d("ExecutorsManager", "setAppActive......@@@@@@@@@@@@@@@@@@@@@@@@@............appActive=" + actice);
		
		appActive = actice;
	}
	
	/** 取消未完成的任务并关闭线程池 **/
	public final void destroy() {

		// Only futures that are neither done nor already cancelled get cancel(true), which also
		// interrupts a task that is running. The shutdown that follows accepts no new submissions
		// and does not wait for tasks to finish.
		if( futures != null ) {
			for( Future<?>future:futures ) {				
				if( !future.isCancelled() && !future.isDone() ) {				
					future.cancel(true);
				}
			}
		}
		
		if( executor != null ) {			
			executor.shutdown();
		}
		/** 清空空间 **/
		futures = null;
		executor = null;
		instance = null;
		appActive = false;
	}
}
