/* Stand-in for the TapTap SDK's signed-in account: its access token (kid, mac key) and union id. */
package com.taptap.sdk.login;

public class TapTapAccount {
    private final AccessToken accessToken;
    private final String unionId;

    TapTapAccount(AccessToken accessToken, String unionId) {
        this.accessToken = accessToken;
        this.unionId = unionId;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public String getUnionId() {
        return unionId;
    }

    public static class AccessToken {
        private final String kid;
        private final String macKey;

        AccessToken(String kid, String macKey) {
            this.kid = kid;
            this.macKey = macKey;
        }

        public String getKid() {
            return kid;
        }

        public String getMacKey() {
            return macKey;
        }
    }
}
