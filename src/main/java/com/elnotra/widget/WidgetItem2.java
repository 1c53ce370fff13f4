package com.elnotra.widget;

import java.io.Serializable;

/**
 * One remote offered by the remote-control widget: the brand name shown on its tab, the remote id
 * and the widget layout that draws it. Serializable, as it travels in the widget intents.
 */
public final class WidgetItem2 implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String name;
	private String remoteId;
	private int layoutId;
	public WidgetItem2(String name,String remoteId,int layoutId){
		this.name=name;
		this.remoteId=remoteId;
		this.layoutId=layoutId;
	}
	public final String getName(){
		return this.name;
	}
	public final String getRemoteId()
	{
		return this.remoteId;
	}
	public final int getLayoutId()
	{
		return this.layoutId;
	}
}
