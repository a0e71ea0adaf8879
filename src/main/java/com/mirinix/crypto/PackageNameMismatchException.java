package com.mirinix.crypto;

/**
 * The app's package name is not the one its intended_package_id resource names.
 */
public class PackageNameMismatchException extends Exception {
    private static final long serialVersionUID = 42L;

    public PackageNameMismatchException(String packageName, String intendedPackageId) {
        super("package name " + packageName + " does not match the intended package id " + intendedPackageId);
    }
}
