package com.evlarel.aadddtn0217;

import java.security.MessageDigest;

/**
 * Stand-in for the offer-wall SDK's missing class (see README). 请求签名: MD5 of the request's values, in hex.
 */
final class Verifier {
    static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            Logger.error("DTN.AdPublisher", "sign failed:" + e.getMessage());
            return "";
        }
    }
}
