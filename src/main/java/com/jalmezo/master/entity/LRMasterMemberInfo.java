package com.jalmezo.master.entity;

/**
 * A player's member rights; the base SDK has none to give (onGetMemberInfo returns null).
 */
public class LRMasterMemberInfo {
}
