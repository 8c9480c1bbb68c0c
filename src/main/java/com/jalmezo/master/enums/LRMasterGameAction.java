package com.jalmezo.master.enums;

/**
 * The role lifecycle events a game reports through submitUserInfo.
 */
public enum LRMasterGameAction {
    LOGIN, ENTER_SERVER, CREATE_ROLE, LEVEL_UP, ROLE_LOGOUT
}
