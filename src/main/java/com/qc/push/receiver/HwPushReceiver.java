package com.qc.push.receiver;

/**
 * 华为推送
 */
public class HwPushReceiver {}
