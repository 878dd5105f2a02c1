// Stand-in for the Umeng social SDK (not the SDK).
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {
}
