package com.qc.qcsmallsdk.small.entity;

/**
 * The content of a plain platform answer (the log requests'), which carries nothing the SDK reads.
 */
public class InitEntity {
}
