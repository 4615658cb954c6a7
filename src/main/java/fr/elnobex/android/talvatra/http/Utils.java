package fr.elnobex.android.talvatra.http;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 
 * Network address of the phone, shown on the Transfert screen for the desktop software.
 * 
 */

public class Utils {

	/**
	 * Returns the first non-loopback address of the asked family: IPv4 when useIPv4 is true, IPv6
	 * otherwise. Returns "" when there is none or when the interfaces cannot be listed.
	 */
	public static String getIPAddress(boolean useIPv4) {
		try {
			for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
					if (!addr.isLoopbackAddress() && (addr instanceof Inet4Address) == useIPv4)
						return addr.getHostAddress();
				}
			}
		} catch (SocketException ex) {
		}
		return "";
	}
}
