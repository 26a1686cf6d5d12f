package net;

import java.util.Locale;

/**
 * <p>Represents a Subnet with its address and prefix length</p>
 */
public class Subnet {

    public String address;
    public int prefixLength;

    public Subnet(String address, String netmask) {
        this.address = address;
        this.prefixLength = computePrefixLength(netmask);
    }

    public Subnet(String address, int prefixLength) {
        this.address = address;
        this.prefixLength = prefixLength;
    }

    /**
     * <p>Calculates the prefix length from a netmask</p>
     *
     * @param netmask netmask to calculate prefix length from
     * @return prefix length, or 32 if the netmask is not contiguous
     */
    public static int computePrefixLength(String netmask) {
        long bitmask = 0x100000000L + ipToLong(netmask);

        int rightMostBit = 0; // number of trailing zeros
        while ((1 & bitmask) == 0) {
            rightMostBit += 1;
            bitmask >>= 1;
        }

        long maxBitMask = 0x00000001FFFFFFFFL >> rightMostBit; // must only have ones until prefix

        return bitmask == maxBitMask ? (32 - rightMostBit) : 32;
    }

    /**
     * <p>Converts an IPv4 address to Long</p>
     *
     * @param address address to convert to Long
     * @return address in Long
     */
    public static long ipToLong(String address) {
        String[] ip = address.split("\\.");
        return (0 << 32) + (Long.parseLong(ip[0]) << 24) + (Integer.parseInt(ip[1]) << 16) +
                (Integer.parseInt(ip[2]) << 8) + Integer.parseInt(ip[3]);
    }

    /**
     * <p>Converts the address to its network address by masking it with the prefix length</p>
     *
     * @return {@code true} if the address was changed, {@code false} otherwise
     */
    public boolean normalize() {
        long addressLong = ipToLong(address);
        long normalized = ((0xFFFFFFFFL << (32 - prefixLength)) & addressLong);

        if (normalized != addressLong) {
            // Locale.US keeps the octets in ASCII digits whatever the device locale.
            address = String.format(Locale.US, "%d.%d.%d.%d", (normalized & 0xFF000000) >> 24,
                    (normalized & 0x00FF0000) >> 16, (normalized & 0x0000FF00) >> 8, normalized & 0x000000FF);
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return String.format(Locale.ENGLISH, "%s/%d", address, prefixLength);
    }
}
