/*
 * Holds send bookkeeping for one RemoteCode: repeat and retry counts start at zero, sequence at
 * one, and lastCmd copies the code's count.
 */
package com.elnotra.dev;

import com.elnotra.e.protocol.RemoteCode;

/**
 * 每一条下发的指令（码/链表）在组装成一包数据后的基本信息，如：已重复次数、重发尝试次数等
 */
final class CommandState {
    //设备
    OperationCallback device;

    //已重复次数
    int repeatCount = 0;
    //发送序号
    int sequence = 1;
    //重发尝试次数
    int retryCount = 0;
    //发送状态
    int status;

    int lastCmd;

    RemoteCode command;

    CommandState(RemoteCode remoteCode) {
        this.lastCmd = remoteCode.count;
        this.command = remoteCode;

    }
}
