package com.im.ijcs.api.ddl.dto;

import java.io.Serializable;

/**
 * The description of one invocation of schema changes, which the server's operations fill in.
 */
public class InvocationDescription implements Serializable {
}
