/*
 * Answers three questions about the device's active network through ConnectivityManager: whether
 * it is connected, which transport it runs over, and its IPv4 address. Each method looks up the
 * manager afresh from the Context and keeps no state. Each treats a missing manager or missing
 * network data as the empty answer (false, NONE or an empty string) instead of failing.
 */
package com.mirinix.hyprandroidcommon.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import java.net.Inet4Address;

/**
 * Network state checks.
 */
public final class NetworkUtils {

    /**
     * The kind of network the device is on, as the device signals report it.
     */
    public enum NetworkType {
        /**
         * OTHER covers an active network whose transports match none of the three that
         * getCurrentNetworkType checks.
         */
        NONE, WIFI, CELLULAR, ETHERNET, OTHER
    }

    public NetworkUtils() {
    }

    /**
     * @return true when the device has a connected network.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * @return the transport of the active network, NONE without one.
     */
    public NetworkType getCurrentNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = connectivityManager == null ? null
                : connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        // A manager that reports no capabilities for the active network ends here as NONE.
        if (capabilities == null) {
            return NetworkType.NONE;
        }
        // The checks run in this order, so a network that reports both Wi-Fi and cellular
        // transports is classed WIFI.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return NetworkType.WIFI;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return NetworkType.CELLULAR;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return NetworkType.ETHERNET;
        }
        return NetworkType.OTHER;
    }

    /**
     * @return the IPv4 address of the active network, "" without one.
     */
    public String getLocalIpAddress(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        LinkProperties linkProperties = connectivityManager == null ? null
                : connectivityManager.getLinkProperties(connectivityManager.getActiveNetwork());
        if (linkProperties != null) {
            for (LinkAddress linkAddress : linkProperties.getLinkAddresses()) {
                if (linkAddress.getAddress() instanceof Inet4Address && !linkAddress.getAddress().isLoopbackAddress()) {
                    return linkAddress.getAddress().getHostAddress();
                }
            }
        }
        return "";
    }
}
