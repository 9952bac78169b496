package com.progimax.srmi.auth;

/**
 * The call's token is missing, unknown or expired.
 */
public class InvalidTokenException extends RuntimeException {
}
