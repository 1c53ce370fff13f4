package com.elnotra.tv;

public class ForenoticeAlarmScheduler {
}
