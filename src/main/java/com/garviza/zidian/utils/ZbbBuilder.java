/*
 * Chooses the backend and H5 web environments and persists each choice as a small int through
 * LYSpUtil, so it survives restarts. The setters write the int, and the getters read it back and
 * map missing or unknown values to the online defaults. getEnvironmentH5Request turns the H5
 * choice into a query fragment. The server URL and the H5 parameter are kept as plain stored
 * strings.
 */
package com.garviza.zidian.utils;

public class ZbbBuilder {

    /**
     * Fallback returned when the stored int is missing or unrecognised.
     */
    private static EnvironmentState mStateEnv = EnvironmentState.ONLINE;
    private static EnvironmentState mStateEnvH5 = EnvironmentState.ONLINEH5;

    public static EnvironmentState getEnvironment() {
        // isChangeEnvironmentState gates the read; while it returns false, ONLINE is returned
        // without touching preferences.
        if (!isChangeEnvironmentState()) return EnvironmentState.ONLINE;
        // 666 is only a sentinel for "never saved" and lands in default. The stored codes are 0
        // ONLINE, 1 PRE, 2 TEST and 3 SERVER, matching setEnvironment.
        switch (LYSpUtil.getSaveIntData(LYSpUtil.ZBB_APP_ENVIRONMENT_STATE, 666)) {
            case 0:
                return EnvironmentState.ONLINE;
            case 1:
                return EnvironmentState.PRE;
            case 2:
                return EnvironmentState.TEST;
            case 3:
                return EnvironmentState.SERVER;
            default:
                return mStateEnv;
        }
    }

    public static void setEnvironment(EnvironmentState environmentState) {
        if (environmentState == EnvironmentState.ONLINE) {
            LYSpUtil.saveIntData(LYSpUtil.ZBB_APP_ENVIRONMENT_STATE, 0);
        } else if (environmentState == EnvironmentState.PRE) {
            LYSpUtil.saveIntData(LYSpUtil.ZBB_APP_ENVIRONMENT_STATE, 1);
        }else if (environmentState == EnvironmentState.SERVER) {
            LYSpUtil.saveIntData(LYSpUtil.ZBB_APP_ENVIRONMENT_STATE, 3);
        } else {
            // Any other value, including TEST and the H5 states, is stored as 2 and reads back as
            // TEST.
            LYSpUtil.saveIntData(LYSpUtil.ZBB_APP_ENVIRONMENT_STATE, 2);
        }
    }

    public static EnvironmentState getEnvironmentH5() {
        if (!isChangeEnvironmentState()) return EnvironmentState.ONLINEH5;
        // 555 plays the same sentinel role; the codes are 0 ONLINEH5, 1 PREH5 and 2 TESTH5.
        switch (LYSpUtil.getSaveIntData(LYSpUtil.ZBB_H5_ENVIRONMENT_STATE, 555)) {
            case 0:
                return EnvironmentState.ONLINEH5;
            case 1:
                return EnvironmentState.PREH5;
            case 2:
                return EnvironmentState.TESTH5;
            default:
                return mStateEnvH5;
        }
    }

    public static void setEnvironmentH5(EnvironmentState environmentState) {
        if (environmentState == EnvironmentState.ONLINEH5) {
            LYSpUtil.saveIntData(LYSpUtil.ZBB_H5_ENVIRONMENT_STATE, 0);
        } else if (environmentState == EnvironmentState.PREH5) {
            LYSpUtil.saveIntData(LYSpUtil.ZBB_H5_ENVIRONMENT_STATE, 1);
        } else {
            // Any state other than ONLINEH5 and PREH5 is stored as 2 and reads back as TESTH5.
            LYSpUtil.saveIntData(LYSpUtil.ZBB_H5_ENVIRONMENT_STATE, 2);
        }
    }

    public static String getEnvironmentH5Request() {
        // Each comparison re-reads preferences. ONLINEH5 yields "", so no parameter is added.
        if (getEnvironmentH5() == EnvironmentState.PREH5) {
            return "__env=pre";
        }else if (getEnvironmentH5() == EnvironmentState.TESTH5){
            return "__env=develop";
        }
        return "";
    }

    public static String getH5Param() {
        // Null until setH5Param has been called; the same holds for getServerUrl and setServerUrl.
        return LYSpUtil.getSaveStringData(LYSpUtil.ZBB_H5_ENVIRONMENT_PARAM);
    }
    public static void setH5Param(String param) {
        LYSpUtil.saveStringData(LYSpUtil.ZBB_H5_ENVIRONMENT_PARAM, param);
    }

    public static void setServerUrl(String serverUrl) {
        LYSpUtil.saveStringData(LYSpUtil.ZBB_H5_SERVER_ENVIRONMENT_URL, serverUrl);
    }

    public static String getServerUrl() {
        return LYSpUtil.getSaveStringData(LYSpUtil.ZBB_H5_SERVER_ENVIRONMENT_URL);
    }

    public static boolean isChangeEnvironmentState() {
        return true;
    }

    /**
     * ONLINE, PRE, TEST and SERVER go to setEnvironment, and the H5 values go to setEnvironmentH5.
     */
    public enum EnvironmentState {ONLINE, PRE, TEST, ONLINEH5, PREH5, TESTH5,SERVER}
}
