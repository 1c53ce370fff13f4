package com.elnotra.entity;

/**
 * Who the running build of the app belongs to; IControlApplication picks it from the package
 * name (and, for the assistant build, the channel) and brand-specific behaviour branches on it.
 */
public enum AppBrand {
	IXTETRO,
	FITPRO,
	ABOV,
	OPPO,
	ZTE,
	ZTE_STARONE,
	ZTE_STARPLUS,
	TYD,
	TCL,
	LENOVO,
	REMOTE_ASSISTANT,
	CW
}
