package com.progimax.srmi;

import java.io.Serializable;

/**
 * What a client sends to the server.
 */
public interface SrmiObject extends Serializable {
}
