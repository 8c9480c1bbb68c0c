/*
 * Role data held in private fields that only the nested Builder writes. The outer class exposes
 * getters for five of its eight fields. build returns a clone of the builder's working object, so
 * the builder can be reused and each call yields a separate instance.
 */
package com.jalmezo.master.entity.user;

/**
 * The role a payment is made for, built with Builder.
 */
public class LRMasterCpUserInfo implements Cloneable {
    private String roleName;
    private String roleId;
    private String gameLevel;
    private String vipLevel;
    private String balance;
    private String zoneId;
    private String cpTimestamp;
    private String userName;

    public String getRoleName() {
        return roleName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getGameLevel() {
        return gameLevel;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getBalance() {
        return balance;
    }

    public static class Builder {
        /**
         * The working object the setters write into; it is never returned itself.
         */
        private final LRMasterCpUserInfo info = new LRMasterCpUserInfo();

        /**
         * Each setter returns the builder for chaining, and any field left unset stays null.
         */
        public Builder setRoleName(String roleName) {
            info.roleName = roleName;
            return this;
        }

        public Builder setRoleId(String roleId) {
            info.roleId = roleId;
            return this;
        }

        public Builder setGameLevel(String gameLevel) {
            info.gameLevel = gameLevel;
            return this;
        }

        public Builder setVipLevel(String vipLevel) {
            info.vipLevel = vipLevel;
            return this;
        }

        public Builder setBalance(String balance) {
            info.balance = balance;
            return this;
        }

        public Builder setZoneId(String zoneId) {
            info.zoneId = zoneId;
            return this;
        }

        public Builder setCpTimestamp(String cpTimestamp) {
            info.cpTimestamp = cpTimestamp;
            return this;
        }

        public Builder setUserName(String userName) {
            info.userName = userName;
            return this;
        }

        /** A copy, so later changes to the builder leave it as it is. */
        public LRMasterCpUserInfo build() {
            try {
                // Object.clone works because the class implements Cloneable; the copy is shallow,
                // which is enough because every field is an immutable String.
                return (LRMasterCpUserInfo) info.clone();
            } catch (CloneNotSupportedException e) {
                // Wrapped as unchecked so that build needs no throws clause.
                throw new IllegalStateException(e);
            }
        }
    }
}
