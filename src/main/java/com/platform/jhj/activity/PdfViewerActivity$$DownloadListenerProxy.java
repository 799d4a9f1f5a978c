/*
 * Passes Aria download scheduler events to PdfViewerActivity: setListener stores the activity,
 * then onTaskFail and onTaskComplete hand each DownloadTask to its failure or completion handler.
 */
package com.platform.jhj.activity;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PdfViewerActivity$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {
	private Map<String, Set<String>> keyMapping = new HashMap<>();
	private PdfViewerActivity        activity;

	@Override
	public void onTaskFail( DownloadTask task ) {
		// With no key set stored under the event name, every task is passed on; when a set exists,
		// only tasks whose key is in it are passed on.
		Set<String> keys = keyMapping.get( "taskFail" );
		if ( keys != null ) {
			if ( keys.contains( task.getKey() ) ) {
				activity.onDownloadFailed( task );
			}
		} else {
			activity.onDownloadFailed( task );
		}
	}

	@Override
	public void onTaskComplete( DownloadTask task ) {
		Set<String> keys = keyMapping.get( "taskComplete" );
		if ( keys != null ) {
			if ( keys.contains( task.getKey() ) ) {
				activity.onDownloadComplete( task );
			}
		} else {
			activity.onDownloadComplete( task );
		}
	}

	@Override
	public void setListener( Object obj ) {
		this.activity = ( PdfViewerActivity ) obj;
	}


}
