/*
 * Returns the fixed package name najim.appstore on every call.
 */
package com.google.ads;

/**
 * Gives the package name that the app is published under, which the screens compare with their
 * own.
 */
public class PackageChecker {
    public String getExpectedPackageName() {
        return "najim.appstore";
    }
}
