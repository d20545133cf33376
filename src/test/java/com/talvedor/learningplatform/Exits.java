package com.talvedor.learningplatform;

import java.security.Permission;

/** Runs an action that may end the app with System.exit, stopping the exit; returns its status, or -1. */
public class Exits {
    public static int statusOf(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        int[] exit = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            action.run();
        } catch (SecurityException expected) {
            // System.exit was called
        } finally {
            System.setSecurityManager(before);
        }
        return exit[0];
    }
}
