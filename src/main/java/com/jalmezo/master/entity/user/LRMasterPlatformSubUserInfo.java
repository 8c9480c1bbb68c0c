/*
 * Holds one role's details for a report. The details are filled in through the nested Builder and
 * read back through getters. Every setter writes into a single private instance owned by the
 * builder, and build() returns a clone of it, so a report that has already been returned keeps its
 * values when the builder is used again. Fields that are never set keep Java's defaults: null for
 * text and the list, 0 for numbers and times. RoleInfoSubmitUtils reads the zone, role, level,
 * VIP, power and creation-time getters to fill its request.
 */
package com.jalmezo.master.entity.user;

import java.util.List;
import java.util.Map;

/**
 * The role report (submitUserInfo), built with Builder. The balance has no setter: games report
 * the role's money through roleFirstMoney / roleTotalMoney.
 */
public class LRMasterPlatformSubUserInfo implements Cloneable {
    /**
     * Stays 0 when the game never calls setPower. RoleInfoSubmitUtils sends it as a number under
     * "power".
     */
    private int power;
    private String reincarnation;
    private String extrData;
    private int professionId;
    private String profession;
    private String guildName;
    private int guildId;
    private int guildTitleId;
    private String guildTitleName;
    private String gender;
    private String userName;
    private String roleName;
    private String roleId;
    private String gameLevel;
    private String zoneId;
    private String zoneName;
    /**
     * Read by getRoleCTime and sent as "role_ctime". Because it is a long, a game that never sets
     * it sends 0.
     */
    private long roleCTime;
    private String roleFirstMoney;
    private String roleTotalMoney;
    private String cpSign;
    private String cpSignMode;
    private String cpTimestamp;
    private long roleLevelMTime;
    private String vipLevel;
    /**
     * Holds the list object the game passed in, not a copy, so the game and every built report
     * share the same list.
     */
    private List<Map<String, Object>> friendsList;
    private String balance;

    public String getZoneId() {
        return zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getGameLevel() {
        return gameLevel;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public int getPower() {
        return power;
    }

    public long getRoleCTime() {
        return roleCTime;
    }

    public String getBalance() {
        return balance;
    }

    /**
     * Each setter returns this same builder so calls can be chained. Calling a setter again
     * overwrites the earlier value.
     */
    public static class Builder {
        /**
         * Every setter writes into this one instance. It never leaves the builder; only clones of
         * it do.
         */
        private final LRMasterPlatformSubUserInfo info = new LRMasterPlatformSubUserInfo();

        public Builder setPower(int power) {
            info.power = power;
            return this;
        }

        public Builder setReincarnation(String reincarnation) {
            info.reincarnation = reincarnation;
            return this;
        }

        public Builder setExtrData(String extrData) {
            info.extrData = extrData;
            return this;
        }

        public Builder setProfessionId(int professionId) {
            info.professionId = professionId;
            return this;
        }

        public Builder setProfession(String profession) {
            info.profession = profession;
            return this;
        }

        public Builder setGuildName(String guildName) {
            info.guildName = guildName;
            return this;
        }

        public Builder setGuildId(int guildId) {
            info.guildId = guildId;
            return this;
        }

        public Builder setGuildTitleId(int guildTitleId) {
            info.guildTitleId = guildTitleId;
            return this;
        }

        public Builder setGuildTitleName(String guildTitleName) {
            info.guildTitleName = guildTitleName;
            return this;
        }

        public Builder setGender(String gender) {
            info.gender = gender;
            return this;
        }

        public Builder setUserName(String userName) {
            info.userName = userName;
            return this;
        }

        public Builder setRoleName(String roleName) {
            info.roleName = roleName;
            return this;
        }

        public Builder setRoleId(String roleId) {
            info.roleId = roleId;
            return this;
        }

        /**
         * The level is text, not a number, and is sent unchanged as "role_level".
         */
        public Builder setGameLevel(String gameLevel) {
            info.gameLevel = gameLevel;
            return this;
        }

        /**
         * Sent as "server" in the role report. The zone name is sent as "server_name".
         */
        public Builder setZoneId(String zoneId) {
            info.zoneId = zoneId;
            return this;
        }

        public Builder setZoneName(String zoneName) {
            info.zoneName = zoneName;
            return this;
        }

        public Builder setRoleCTime(long roleCTime) {
            info.roleCTime = roleCTime;
            return this;
        }

        public Builder setRoleFirstMoney(String roleFirstMoney) {
            info.roleFirstMoney = roleFirstMoney;
            return this;
        }

        public Builder setRoleTotalMoney(String roleTotalMoney) {
            info.roleTotalMoney = roleTotalMoney;
            return this;
        }

        public Builder setCpSign(String cpSign) {
            info.cpSign = cpSign;
            return this;
        }

        public Builder setCpSignMode(String cpSignMode) {
            info.cpSignMode = cpSignMode;
            return this;
        }

        public Builder setCpTimestamp(String cpTimestamp) {
            info.cpTimestamp = cpTimestamp;
            return this;
        }

        public Builder setRoleLevelMTime(long roleLevelMTime) {
            info.roleLevelMTime = roleLevelMTime;
            return this;
        }

        public Builder setVipLevel(String vipLevel) {
            info.vipLevel = vipLevel;
            return this;
        }

        public Builder setFriendsList(List<Map<String, Object>> friendsList) {
            info.friendsList = friendsList;
            return this;
        }

        /** A copy, so later changes to the builder leave it as it is. */
        public LRMasterPlatformSubUserInfo build() {
            // Object.clone copies fields shallowly. Strings are shared, which is harmless because
            // they cannot change. friendsList, however, is the same list object in the builder and
            // in every report built from it, so editing that list after build() shows up in all of
            // them.
            try {
                return (LRMasterPlatformSubUserInfo) info.clone();
            } catch (CloneNotSupportedException e) {
                // This is never reached because the class implements Cloneable. The catch is there
                // only because clone() declares the checked exception.
                throw new IllegalStateException(e);
            }
        }
    }
}
