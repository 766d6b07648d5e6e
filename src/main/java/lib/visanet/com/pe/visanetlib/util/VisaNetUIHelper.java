/*
 * Returns the text form of the first non-loopback address, in the wanted family, across the
 * device's network interfaces, or an empty string when none matches or listing fails.
 */
package lib.visanet.com.pe.visanetlib.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class VisaNetUIHelper {

    public static String getIPAddress(boolean useIPv4) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // Comparing the instanceof result with the flag picks the family either way:
                    // with useIPv4 false only non-IPv4 addresses, such as IPv6 ones, pass.
                    if (!address.isLoopbackAddress() && (address instanceof Inet4Address) == useIPv4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException ignored) {
        }
        return "";
    }
}
