package io.start.ad.supervisor;

/**
 * A marker class for toggling logging statements specific to this package.
 */
public class AdSupervisorDebug {

    /**
     * A static, mutable flag, so one setting applies to every class in the process.
     */
    public static boolean LOGGING;
}
